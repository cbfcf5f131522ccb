/*
 * Gives each view id name its own fixed int, one public static final int per name. Each is marked
 * with the androidx IdRes annotation, so lint flags an id passed where another resource type is
 * expected. The values rise by exactly one per field in declaration order, from 2131230720 at ALT
 * to 2131231758 at zero_corner_chip, and no two fields share a value. Names are kept in
 * character-code order. Most fields carry a literal initializer. The rest are blank finals that
 * the static block at the end assigns, and they fill their slots in the same numeric run.
 */
package com.belnofen.click.ido.screenshot;

import androidx.annotation.IdRes;

/**
 * The class is final and holds only static fields, so it is used through its field names and never
 * subclassed. Fields with a literal initializer are compile-time constants, which javac copies
 * into every class that reads them, so a changed value here reaches those callers only after they
 * are recompiled. The blank finals are read from this class at run time, and the first such read
 * runs the static block.
 */
public final class R$id {

    /**
     * First value of the run is 2131230720. Every later field is exactly one more than the field
     * declared before it, so inserting a name at its sorted position means renumbering every field
     * after it, including the blank finals assigned in the static block.
     */
    @IdRes
    public static final int ALT = 2131230720;

    @IdRes
    public static final int BLOCK = 2131230721;

    @IdRes
    public static final int BOTH = 2131230722;

    /**
     * BOTTOM is 2131230723, and the lower-case bottom further down is 2131230832. Java names are
     * case-sensitive, so the two never alias, and typing the wrong case silently picks a different
     * id rather than failing to compile.
     */
    @IdRes
    public static final int BOTTOM = 2131230723;

    @IdRes
    public static final int BOTTOM_END = 2131230724;

    @IdRes
    public static final int BOTTOM_START = 2131230725;

    @IdRes
    public static final int CTRL = 2131230726;

    @IdRes
    public static final int FUNCTION = 2131230727;

    /**
     * GGImg sits among the all-capital names because its first character is upper case and G sorts
     * between F and L. The case of the later letters does not move it, and it takes 2131230728
     * like any other slot.
     */
    @IdRes
    public static final int GGImg = 2131230728;

    /**
     * LEFT is 2131230729 while lower-case left is 2131231052. Upper-case names all come before
     * lower-case ones because capitals have smaller character codes, which is why this group of
     * names opens the class.
     */
    @IdRes
    public static final int LEFT = 2131230729;

    @IdRes
    public static final int META = 2131230730;

    /**
     * NONE is 2131230731, distinct from lower-case none at 2131231158. The two are independent
     * fields that happen to differ only in letter case.
     */
    @IdRes
    public static final int NONE = 2131230731;

    /**
     * NORMAL is 2131230732 and lower-case normal is 2131231159. NO_DEBUG follows NORMAL because
     * the letter R has a smaller character code than the underscore.
     */
    @IdRes
    public static final int NORMAL = 2131230732;

    @IdRes
    public static final int NO_DEBUG = 2131230733;

    /**
     * RIGHT is 2131230734, separate from lower-case right at 2131231231.
     */
    @IdRes
    public static final int RIGHT = 2131230734;

    @IdRes
    public static final int SELECT = 2131230735;

    @IdRes
    public static final int SHIFT = 2131230736;

    @IdRes
    public static final int SHOW_ALL = 2131230737;

    @IdRes
    public static final int SHOW_PATH = 2131230738;

    @IdRes
    public static final int SHOW_PROGRESS = 2131230739;

    @IdRes
    public static final int SYM = 2131230740;

    /**
     * TOP is 2131230741, and the lower-case top is 2131231354. TOP_END and TOP_START follow TOP
     * directly because a name that is a prefix of a longer one sorts first.
     */
    @IdRes
    public static final int TOP = 2131230741;

    @IdRes
    public static final int TOP_END = 2131230742;

    @IdRes
    public static final int TOP_START = 2131230743;

    /**
     * TRIANGLE is the last upper-case name at 2131230744, and lower-case triangle is 2131231367.
     * The next field, accelerate, starts the lower-case names at 2131230745 with no gap.
     */
    @IdRes
    public static final int TRIANGLE = 2131230744;

    @IdRes
    public static final int accelerate = 2131230745;

    /**
     * Sorts before the numbered accessibility_custom_action names because "action" beats "custom"
     * at the first differing letter. It takes 2131230746, the slot just before them.
     */
    @IdRes
    public static final int accessibility_action_clickable_span = 2131230746;

    /**
     * Starts the 32 numbered slots _0 through _31, which follow text order rather than number
     * order. After _0 at 2131230747 and _1 come _10 to _19, and only then _2 at 2131230759. The id
     * for slot n therefore cannot be found by adding n to this value. Look each one up by its
     * field name or keep an explicit table.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131230747;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131230748;

    /**
     * Holds 2131230749, just two above _0 even though its suffix is ten, because "10" sorts
     * directly after "1" as text.
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 2131230749;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131230750;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131230751;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131230752;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131230753;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131230754;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131230755;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131230756;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131230757;

    /**
     * Ends the ten-name _1x stretch at 2131230758. The next name is _2, not _20, since the shorter
     * prefix sorts first.
     */
    @IdRes
    public static final int accessibility_custom_action_19 = 2131230758;

    /**
     * Holds 2131230759, twelve above _0, because the eleven names _1 and _10 to _19 sit between
     * them.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131230759;

    /**
     * Starts the _2x stretch at 2131230760. It runs through _29 at 2131230769.
     */
    @IdRes
    public static final int accessibility_custom_action_20 = 2131230760;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131230761;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131230762;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131230763;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131230764;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131230765;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131230766;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131230767;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131230768;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131230769;

    /**
     * Holds 2131230770, twenty-three above _0. After it only _30 and _31 take the 3 prefix.
     */
    @IdRes
    public static final int accessibility_custom_action_3 = 2131230770;

    @IdRes
    public static final int accessibility_custom_action_30 = 2131230771;

    /**
     * The highest suffix, 31, holds 2131230772 and is still not the last of the group, because _4
     * to _9 sort after it.
     */
    @IdRes
    public static final int accessibility_custom_action_31 = 2131230772;

    /**
     * Holds 2131230773. It and _5 to _9 are the only single-digit suffixes after _3, so their
     * values follow one another directly.
     */
    @IdRes
    public static final int accessibility_custom_action_4 = 2131230773;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131230774;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131230775;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131230776;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131230777;

    /**
     * Holds 2131230778 and is the last slot of the group, thirty-one above _0, even though its
     * suffix is only nine.
     */
    @IdRes
    public static final int accessibility_custom_action_9 = 2131230778;

    /**
     * Plain action comes before every action_ name because a name that is a prefix of a longer one
     * sorts first. It holds 2131230779.
     */
    @IdRes
    public static final int action = 2131230779;

    @IdRes
    public static final int action_bar = 2131230780;

    @IdRes
    public static final int action_bar_activity_content = 2131230781;

    @IdRes
    public static final int action_bar_container = 2131230782;

    @IdRes
    public static final int action_bar_root = 2131230783;

    @IdRes
    public static final int action_bar_spinner = 2131230784;

    @IdRes
    public static final int action_bar_subtitle = 2131230785;

    @IdRes
    public static final int action_bar_title = 2131230786;

    /**
     * Blank final: the static block sets it to 2131230787, the slot between action_bar_title at
     * 2131230786 and action_base_img. Because it has no initializer it is not a constant
     * expression, so it cannot be a switch case label or an annotation argument the way the
     * literal fields can.
     */
    @IdRes
    public static final int action_base;

    /**
     * Blank final set to 2131230788 in the static block, which fills the slot just before
     * action_container at 2131230789.
     */
    @IdRes
    public static final int action_base_img;

    @IdRes
    public static final int action_container = 2131230789;

    @IdRes
    public static final int action_context_bar = 2131230790;

    @IdRes
    public static final int action_divider = 2131230791;

    /**
     * A literal constant, 2131230792, even though the next field, which shares its prefix, is a
     * blank final. Constant and blank fields mix freely in one numeric run.
     */
    @IdRes
    public static final int action_ground_glass = 2131230792;

    /**
     * Blank final set to 2131230793 in the static block, between action_ground_glass at 2131230792
     * and action_image at 2131230794.
     */
    @IdRes
    public static final int action_ground_glass_img;

    @IdRes
    public static final int action_image = 2131230794;

    @IdRes
    public static final int action_menu_divider = 2131230795;

    @IdRes
    public static final int action_menu_presenter = 2131230796;

    @IdRes
    public static final int action_mode_bar = 2131230797;

    @IdRes
    public static final int action_mode_bar_stub = 2131230798;

    @IdRes
    public static final int action_mode_close_button = 2131230799;

    @IdRes
    public static final int action_text = 2131230800;

    @IdRes
    public static final int actions = 2131230801;

    @IdRes
    public static final int activity_chooser_view_content = 2131230802;

    @IdRes
    public static final int ad_info = 2131230803;

    @IdRes
    public static final int add = 2131230804;

    /**
     * alertTitle keeps its capital T in mid-name. It falls after add and before aligned because
     * comparison stops at the second letter, where l beats d and matches, and then at the third,
     * where e beats i.
     */
    @IdRes
    public static final int alertTitle = 2131230805;

    @IdRes
    public static final int aligned = 2131230806;

    @IdRes
    public static final int all = 2131230807;

    @IdRes
    public static final int always = 2131230808;

    @IdRes
    public static final int animateToEnd = 2131230809;

    @IdRes
    public static final int animateToStart = 2131230810;

    @IdRes
    public static final int appBarLayout = 2131230811;

    @IdRes
    public static final int app_wall_back = 2131230812;

    @IdRes
    public static final int app_wall_frame_layout = 2131230813;

    @IdRes
    public static final int app_wall_refresh = 2131230814;

    @IdRes
    public static final int app_wall_setting = 2131230815;

    @IdRes
    public static final int app_wall_title = 2131230816;

    @IdRes
    public static final int app_wall_toolbar = 2131230817;

    @IdRes
    public static final int app_wall_x5 = 2131230818;

    @IdRes
    public static final int arc = 2131230819;

    @IdRes
    public static final int asConfigured = 2131230820;

    @IdRes
    public static final int async = 2131230821;

    @IdRes
    public static final int auto = 2131230822;

    /**
     * autoComplete, autoCompleteToEnd and autoCompleteToStart take 2131230823 to 2131230825. The
     * shortest comes first as the prefix, then E before S.
     */
    @IdRes
    public static final int autoComplete = 2131230823;

    @IdRes
    public static final int autoCompleteToEnd = 2131230824;

    @IdRes
    public static final int autoCompleteToStart = 2131230825;

    /**
     * Blank final set to 2131230826 in the static block, between autoCompleteToStart at 2131230825
     * and barrier at 2131230827.
     */
    @IdRes
    public static final int banner_img;

    @IdRes
    public static final int barrier = 2131230827;

    @IdRes
    public static final int baseline = 2131230828;

    @IdRes
    public static final int beginOnFirstDraw = 2131230829;

    @IdRes
    public static final int beginning = 2131230830;

    @IdRes
    public static final int blocking = 2131230831;

    @IdRes
    public static final int bottom = 2131230832;

    @IdRes
    public static final int bottomLayout = 2131230833;

    @IdRes
    public static final int bottom_appIcon = 2131230834;

    @IdRes
    public static final int bottom_appName = 2131230835;

    @IdRes
    public static final int bounce = 2131230836;

    @IdRes
    public static final int buttonPanel = 2131230837;

    @IdRes
    public static final int cache_measures = 2131230838;

    @IdRes
    public static final int cancel_button = 2131230839;

    @IdRes
    public static final int cancel_tv = 2131230840;

    @IdRes
    public static final int cardView = 2131230841;

    @IdRes
    public static final int center = 2131230842;

    @IdRes
    public static final int center_horizontal = 2131230843;

    @IdRes
    public static final int center_vertical = 2131230844;

    @IdRes
    public static final int cg_colors = 2131230845;

    @IdRes
    public static final int chain = 2131230846;

    @IdRes
    public static final int chains = 2131230847;

    @IdRes
    public static final int checkbox = 2131230848;

    @IdRes
    public static final int checked = 2131230849;

    @IdRes
    public static final int chip = 2131230850;

    /**
     * chip1 to chip3 take 2131230851 to 2131230853 after chip at 2131230850. chip_group follows at
     * 2131230854 because digits have smaller character codes than the underscore.
     */
    @IdRes
    public static final int chip1 = 2131230851;

    @IdRes
    public static final int chip2 = 2131230852;

    @IdRes
    public static final int chip3 = 2131230853;

    @IdRes
    public static final int chip_group = 2131230854;

    @IdRes
    public static final int chronometer = 2131230855;

    @IdRes
    public static final int circle_center = 2131230856;

    @IdRes
    public static final int clear_text = 2131230857;

    @IdRes
    public static final int clip_horizontal = 2131230858;

    @IdRes
    public static final int clip_vertical = 2131230859;

    @IdRes
    public static final int clockwise = 2131230860;

    @IdRes
    public static final int collapseActionView = 2131230861;

    @IdRes
    public static final int confirm_button = 2131230862;

    @IdRes
    public static final int confirm_tv = 2131230863;

    @IdRes
    public static final int container = 2131230864;

    @IdRes
    public static final int content = 2131230865;

    @IdRes
    public static final int contentContainer = 2131230866;

    @IdRes
    public static final int contentPanel = 2131230867;

    @IdRes
    public static final int content_txt = 2131230868;

    @IdRes
    public static final int contiguous = 2131230869;

    @IdRes
    public static final int coordinator = 2131230870;

    @IdRes
    public static final int cos = 2131230871;

    @IdRes
    public static final int counterclockwise = 2131230872;

    @IdRes
    public static final int cropView = 2131230873;

    @IdRes
    public static final int custom = 2131230874;

    @IdRes
    public static final int customPanel = 2131230875;

    @IdRes
    public static final int cut = 2131230876;

    @IdRes
    public static final int dash_line = 2131230877;

    @IdRes
    public static final int date_picker_actions = 2131230878;

    @IdRes
    public static final int decelerate = 2131230879;

    @IdRes
    public static final int decelerateAndComplete = 2131230880;

    @IdRes
    public static final int decor_content_parent = 2131230881;

    @IdRes
    public static final int default_activity_button = 2131230882;

    @IdRes
    public static final int del_img = 2131230883;

    @IdRes
    public static final int deltaRelative = 2131230884;

    @IdRes
    public static final int dependency_ordering = 2131230885;

    @IdRes
    public static final int desc = 2131230886;

    @IdRes
    public static final int design_bottom_sheet = 2131230887;

    @IdRes
    public static final int design_menu_item_action_area = 2131230888;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131230889;

    @IdRes
    public static final int design_menu_item_text = 2131230890;

    @IdRes
    public static final int design_navigation_view = 2131230891;

    @IdRes
    public static final int dialogProgressBar = 2131230892;

    @IdRes
    public static final int dialog_button = 2131230893;

    @IdRes
    public static final int dialog_load_message = 2131230894;

    @IdRes
    public static final int dialog_msg = 2131230895;

    @IdRes
    public static final int dialog_no = 2131230896;

    @IdRes
    public static final int dialog_ok = 2131230897;

    @IdRes
    public static final int dialog_permissions_img = 2131230898;

    @IdRes
    public static final int dialog_title = 2131230899;

    @IdRes
    public static final int dialog_wait_message = 2131230900;

    @IdRes
    public static final int dimensions = 2131230901;

    @IdRes
    public static final int direct = 2131230902;

    @IdRes
    public static final int disableHome = 2131230903;

    @IdRes
    public static final int disablePostScroll = 2131230904;

    @IdRes
    public static final int disableScroll = 2131230905;

    @IdRes
    public static final int disjoint = 2131230906;

    @IdRes
    public static final int download_confirm_close = 2131230907;

    @IdRes
    public static final int download_confirm_confirm = 2131230908;

    @IdRes
    public static final int download_confirm_content = 2131230909;

    @IdRes
    public static final int download_confirm_holder = 2131230910;

    @IdRes
    public static final int download_confirm_progress_bar = 2131230911;

    @IdRes
    public static final int download_confirm_reload_button = 2131230912;

    @IdRes
    public static final int download_confirm_root = 2131230913;

    @IdRes
    public static final int download_icon = 2131230914;

    @IdRes
    public static final int download_size = 2131230915;

    @IdRes
    public static final int download_status = 2131230916;

    @IdRes
    public static final int download_success = 2131230917;

    @IdRes
    public static final int download_success_size = 2131230918;

    @IdRes
    public static final int download_success_status = 2131230919;

    @IdRes
    public static final int download_text = 2131230920;

    @IdRes
    public static final int dragDown = 2131230921;

    @IdRes
    public static final int dragEnd = 2131230922;

    @IdRes
    public static final int dragLeft = 2131230923;

    @IdRes
    public static final int dragRight = 2131230924;

    @IdRes
    public static final int dragStart = 2131230925;

    @IdRes
    public static final int dragUp = 2131230926;

    @IdRes
    public static final int dropdown_menu = 2131230927;

    @IdRes
    public static final int easeIn = 2131230928;

    @IdRes
    public static final int easeInOut = 2131230929;

    @IdRes
    public static final int easeOut = 2131230930;

    /**
     * Blank final set to 2131230931 in the static block. It sits one above easeOut at 2131230930,
     * the last of the ease names.
     */
    @IdRes
    public static final int edit_nav_view;

    /**
     * A literal constant at 2131230932 between two blank finals. The edit_ names alternate blank,
     * constant, blank, constant, blank from 2131230931 to 2131230935.
     */
    @IdRes
    public static final int edit_query = 2131230932;

    /**
     * Blank final set to 2131230933 in the static block, between edit_query at 2131230932 and
     * edit_title at 2131230934.
     */
    @IdRes
    public static final int edit_save;

    @IdRes
    public static final int edit_title = 2131230934;

    /**
     * Blank final set to 2131230935 in the static block, right before elastic at 2131230936.
     */
    @IdRes
    public static final int edit_toolbar;

    @IdRes
    public static final int elastic = 2131230936;

    @IdRes
    public static final int end = 2131230937;

    @IdRes
    public static final int endToStart = 2131230938;

    @IdRes
    public static final int enterAlways = 2131230939;

    @IdRes
    public static final int enterAlwaysCollapsed = 2131230940;

    /**
     * Blank final set to 2131230941 in the static block, between enterAlwaysCollapsed at
     * 2131230940 and exitUntilCollapsed at 2131230942.
     */
    @IdRes
    public static final int evaluate;

    @IdRes
    public static final int exitUntilCollapsed = 2131230942;

    @IdRes
    public static final int expand_activities_button = 2131230943;

    @IdRes
    public static final int expanded_menu = 2131230944;

    @IdRes
    public static final int fade = 2131230945;

    /**
     * Blank final set to 2131230946 in the static block, between fade at 2131230945 and
     * feed_title_layout at 2131230947.
     */
    @IdRes
    public static final int feed_back;

    @IdRes
    public static final int feed_title_layout = 2131230947;

    @IdRes
    public static final int feedback_edit = 2131230948;

    @IdRes
    public static final int feedback_sub = 2131230949;

    @IdRes
    public static final int fill = 2131230950;

    @IdRes
    public static final int fill_horizontal = 2131230951;

    @IdRes
    public static final int fill_vertical = 2131230952;

    @IdRes
    public static final int filled = 2131230953;

    @IdRes
    public static final int fitToContents = 2131230954;

    @IdRes
    public static final int fixed = 2131230955;

    @IdRes
    public static final int flip = 2131230956;

    @IdRes
    public static final int float_cut_btn = 2131230957;

    @IdRes
    public static final int float_long_btn = 2131230958;

    @IdRes
    public static final int float_long_cancel_btn = 2131230959;

    @IdRes
    public static final int float_long_complete_btn = 2131230960;

    @IdRes
    public static final int floating = 2131230961;

    @IdRes
    public static final int forever = 2131230962;

    @IdRes
    public static final int fragment_container_view_tag = 2131230963;

    @IdRes
    public static final int frameLayout = 2131230964;

    @IdRes
    public static final int frameLayout2 = 2131230965;

    @IdRes
    public static final int from = 2131230966;

    /**
     * Blank final set to 2131230967 in the static block. It starts six gallery_ slots, 2131230967
     * to 2131230972, of which only gallery_index has a literal initializer.
     */
    @IdRes
    public static final int gallery_delete;

    /**
     * Blank final set to 2131230968, directly after gallery_delete.
     */
    @IdRes
    public static final int gallery_edit;

    /**
     * The only literal among the gallery_ names at 2131230969. Its slot lies inside the range that
     * the static block otherwise fills.
     */
    @IdRes
    public static final int gallery_index = 2131230969;

    /**
     * Blank final set to 2131230970 in the static block.
     */
    @IdRes
    public static final int gallery_share;

    /**
     * Blank final set to 2131230971 in the static block.
     */
    @IdRes
    public static final int gallery_title;

    /**
     * Blank final set to 2131230972 in the static block, just before get_per_layout at 2131230973.
     */
    @IdRes
    public static final int gallery_toolbar;

    @IdRes
    public static final int get_per_layout = 2131230973;

    @IdRes
    public static final int get_per_text = 2131230974;

    @IdRes
    public static final int ghost_view = 2131230975;

    @IdRes
    public static final int ghost_view_holder = 2131230976;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131230977;

    @IdRes
    public static final int global_screenshot = 2131230978;

    @IdRes
    public static final int global_screenshot_background = 2131230979;

    @IdRes
    public static final int global_screenshot_flash = 2131230980;

    @IdRes
    public static final int gone = 2131230981;

    @IdRes
    public static final int graph = 2131230982;

    @IdRes
    public static final int graph_wrap = 2131230983;

    @IdRes
    public static final int group_divider = 2131230984;

    @IdRes
    public static final int grouping = 2131230985;

    @IdRes
    public static final int groups = 2131230986;

    @IdRes
    public static final int guideline = 2131230987;

    @IdRes
    public static final int header_title = 2131230988;

    @IdRes
    public static final int hideable = 2131230989;

    @IdRes
    public static final int home = 2131230990;

    @IdRes
    public static final int homeAsUp = 2131230991;

    @IdRes
    public static final int honorRequest = 2131230992;

    @IdRes
    public static final int i1 = 2131230993;

    @IdRes
    public static final int i2 = 2131230994;

    @IdRes
    public static final int icon = 2131230995;

    @IdRes
    public static final int icon_group = 2131230996;

    @IdRes
    public static final int id_line = 2131230997;

    @IdRes
    public static final int idoImg = 2131230998;

    @IdRes
    public static final int ido_feed_back = 2131230999;

    @IdRes
    public static final int ido_multi_download_task = 2131231000;

    @IdRes
    public static final int ido_toolbox_dlmgr_delete_cancel = 2131231001;

    @IdRes
    public static final int ido_toolbox_dlmgr_delete_continue = 2131231002;

    @IdRes
    public static final int ido_toolbox_dlmgr_delete_warning = 2131231003;

    @IdRes
    public static final int ido_toolbox_dlmgr_item_control = 2131231004;

    @IdRes
    public static final int ido_toolbox_dlmgr_item_icon = 2131231005;

    @IdRes
    public static final int ido_toolbox_dlmgr_item_name = 2131231006;

    @IdRes
    public static final int ido_toolbox_dlmgr_item_progress = 2131231007;

    @IdRes
    public static final int ido_toolbox_dlmgr_list = 2131231008;

    @IdRes
    public static final int ido_user_project_back = 2131231009;

    @IdRes
    public static final int ido_wifi_auto_download = 2131231010;

    @IdRes
    public static final int ifRoom = 2131231011;

    @IdRes
    public static final int ignore = 2131231012;

    @IdRes
    public static final int ignoreRequest = 2131231013;

    /**
     * image at 2131231014 opens a run in which imageView1 through imageView9 come before
     * image_recyclerView at 2131231023, since a capital V sorts ahead of the underscore.
     */
    @IdRes
    public static final int image = 2131231014;

    @IdRes
    public static final int imageView1 = 2131231015;

    @IdRes
    public static final int imageView2 = 2131231016;

    /**
     * Values follow position, not suffix: imageView4 holds 2131231017, the slot directly after
     * imageView2 at 2131231016.
     */
    @IdRes
    public static final int imageView4 = 2131231017;

    @IdRes
    public static final int imageView5 = 2131231018;

    @IdRes
    public static final int imageView6 = 2131231019;

    @IdRes
    public static final int imageView7 = 2131231020;

    @IdRes
    public static final int imageView8 = 2131231021;

    @IdRes
    public static final int imageView9 = 2131231022;

    @IdRes
    public static final int image_recyclerView = 2131231023;

    @IdRes
    public static final int img = 2131231024;

    @IdRes
    public static final int imgSize = 2131231025;

    @IdRes
    public static final int import_dialog_message = 2131231026;

    @IdRes
    public static final int import_dialog_no = 2131231027;

    @IdRes
    public static final int import_dialog_ok = 2131231028;

    @IdRes
    public static final int import_screen = 2131231029;

    @IdRes
    public static final int info = 2131231030;

    @IdRes
    public static final int invisible = 2131231031;

    @IdRes
    public static final int inward = 2131231032;

    @IdRes
    public static final int italic = 2131231033;

    @IdRes
    public static final int itemImageView;

    @IdRes
    public static final int item_img = 2131231035;

    @IdRes
    public static final int item_long_text = 2131231036;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131231037;

    @IdRes
    public static final int iv_app_icon = 2131231038;

    @IdRes
    public static final int iv_back = 2131231039;

    @IdRes
    public static final int iv_close = 2131231040;

    @IdRes
    public static final int iv_detail_back = 2131231041;

    @IdRes
    public static final int iv_forward = 2131231042;

    @IdRes
    public static final int iv_home = 2131231043;

    @IdRes
    public static final int iv_privacy_back = 2131231044;

    @IdRes
    public static final int iv_tab_icon = 2131231045;

    @IdRes
    public static final int jumpToEnd = 2131231046;

    @IdRes
    public static final int jumpToStart = 2131231047;

    @IdRes
    public static final int l1 = 2131231048;

    @IdRes
    public static final int l_top = 2131231049;

    @IdRes
    public static final int labeled = 2131231050;

    @IdRes
    public static final int layout = 2131231051;

    @IdRes
    public static final int left = 2131231052;

    /**
     * leftToRight at 2131231053 precedes the left_right names because a capital T sorts before the
     * underscore.
     */
    @IdRes
    public static final int leftToRight = 2131231053;

    /**
     * Blank final set to 2131231054 in the static block, directly after leftToRight.
     */
    @IdRes
    public static final int left_right_img;

    /**
     * Blank final set to 2131231055 in the static block, before line at 2131231056.
     */
    @IdRes
    public static final int left_right_layout;

    @IdRes
    public static final int line = 2131231056;

    /**
     * line1 and line3 take 2131231057 and 2131231058 back to back. The digit in the name has no
     * bearing on the value.
     */
    @IdRes
    public static final int line1 = 2131231057;

    @IdRes
    public static final int line3 = 2131231058;

    @IdRes
    public static final int linear = 2131231059;

    @IdRes
    public static final int linearLayout = 2131231060;

    @IdRes
    public static final int listMode = 2131231061;

    @IdRes
    public static final int list_img_index = 2131231062;

    @IdRes
    public static final int list_item = 2131231063;

    @IdRes
    public static final int list_tt_body = 2131231064;

    @IdRes
    public static final int list_tt_img = 2131231065;

    @IdRes
    public static final int list_tt_layout = 2131231066;

    @IdRes
    public static final int ll_bottom_navigation = 2131231067;

    @IdRes
    public static final int ll_download = 2131231068;

    @IdRes
    public static final int ll_end = 2131231069;

    @IdRes
    public static final int ll_tap = 2131231070;

    @IdRes
    public static final int long_bottom = 2131231071;

    @IdRes
    public static final int long_bottom_layout = 2131231072;

    @IdRes
    public static final int long_center = 2131231073;

    /**
     * Blank final set to 2131231074 in the static block, following long_center at 2131231073.
     */
    @IdRes
    public static final int long_delete;

    /**
     * Blank final set to 2131231075 in the static block, just before long_guide_close at
     * 2131231076.
     */
    @IdRes
    public static final int long_edit;

    @IdRes
    public static final int long_guide_close = 2131231076;

    @IdRes
    public static final int long_guide_image = 2131231077;

    /**
     * Blank final set to 2131231078 in the static block, after long_guide_image at 2131231077.
     */
    @IdRes
    public static final int long_pre_ok;

    /**
     * Blank final set to 2131231079 in the static block. The following long_pre_toolbar at
     * 2131231080 is a literal, so the blank and literal long_ names interleave.
     */
    @IdRes
    public static final int long_pre_photoView;

    @IdRes
    public static final int long_pre_toolbar = 2131231080;

    /**
     * Blank final set to 2131231081 in the static block, before long_top at 2131231082.
     */
    @IdRes
    public static final int long_share;

    @IdRes
    public static final int long_top = 2131231082;

    /**
     * ltextView1, 2, 6 and 7 hold 2131231083 to 2131231086 in sequence, so the suffix digit is no
     * guide to the value.
     */
    @IdRes
    public static final int ltextView1 = 2131231083;

    @IdRes
    public static final int ltextView2 = 2131231084;

    @IdRes
    public static final int ltextView6 = 2131231085;

    @IdRes
    public static final int ltextView7 = 2131231086;

    @IdRes
    public static final int masked = 2131231087;

    @IdRes
    public static final int material_clock_display = 2131231088;

    @IdRes
    public static final int material_clock_face = 2131231089;

    @IdRes
    public static final int material_clock_hand = 2131231090;

    @IdRes
    public static final int material_clock_period_am_button = 2131231091;

    @IdRes
    public static final int material_clock_period_pm_button = 2131231092;

    @IdRes
    public static final int material_clock_period_toggle = 2131231093;

    @IdRes
    public static final int material_hour_text_input = 2131231094;

    @IdRes
    public static final int material_hour_tv = 2131231095;

    @IdRes
    public static final int material_label = 2131231096;

    @IdRes
    public static final int material_minute_text_input = 2131231097;

    @IdRes
    public static final int material_minute_tv = 2131231098;

    @IdRes
    public static final int material_textinput_timepicker = 2131231099;

    @IdRes
    public static final int material_timepicker_cancel_button = 2131231100;

    @IdRes
    public static final int material_timepicker_container = 2131231101;

    @IdRes
    public static final int material_timepicker_edit_text = 2131231102;

    @IdRes
    public static final int material_timepicker_mode_button = 2131231103;

    @IdRes
    public static final int material_timepicker_ok_button = 2131231104;

    @IdRes
    public static final int material_timepicker_view = 2131231105;

    @IdRes
    public static final int material_value_index = 2131231106;

    @IdRes
    public static final int media_view = 2131231107;

    @IdRes
    public static final int message = 2131231108;

    @IdRes
    public static final int message_tv = 2131231109;

    @IdRes
    public static final int middle = 2131231110;

    @IdRes
    public static final int mini = 2131231111;

    @IdRes
    public static final int month_grid = 2131231112;

    @IdRes
    public static final int month_navigation_bar = 2131231113;

    @IdRes
    public static final int month_navigation_fragment_toggle = 2131231114;

    @IdRes
    public static final int month_navigation_next = 2131231115;

    @IdRes
    public static final int month_navigation_previous = 2131231116;

    @IdRes
    public static final int month_title = 2131231117;

    /**
     * Blank final set to 2131231118 in the static block. mosaicListView, mosaicView and
     * mosaic_revoke run 2131231118 to 2131231120 because L and V both sort before the underscore.
     */
    @IdRes
    public static final int mosaicListView;

    /**
     * A literal, 2131231119, between the two blank finals that share its prefix.
     */
    @IdRes
    public static final int mosaicView = 2131231119;

    /**
     * Blank final set to 2131231120 in the static block, before motion_base at 2131231121.
     */
    @IdRes
    public static final int mosaic_revoke;

    @IdRes
    public static final int motion_base = 2131231121;

    @IdRes
    public static final int msg = 2131231122;

    @IdRes
    public static final int mtrl_anchor_parent = 2131231123;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131231124;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131231125;

    @IdRes
    public static final int mtrl_calendar_frame = 2131231126;

    @IdRes
    public static final int mtrl_calendar_main_pane = 2131231127;

    @IdRes
    public static final int mtrl_calendar_months = 2131231128;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131231129;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131231130;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131231131;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131231132;

    @IdRes
    public static final int mtrl_child_content_container = 2131231133;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131231134;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131231135;

    @IdRes
    public static final int mtrl_picker_fullscreen = 2131231136;

    @IdRes
    public static final int mtrl_picker_header = 2131231137;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131231138;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131231139;

    @IdRes
    public static final int mtrl_picker_header_toggle = 2131231140;

    @IdRes
    public static final int mtrl_picker_text_input_date = 2131231141;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131231142;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131231143;

    @IdRes
    public static final int mtrl_picker_title_text = 2131231144;

    @IdRes
    public static final int mtrl_view_tag_bottom_padding = 2131231145;

    @IdRes
    public static final int multiply = 2131231146;

    @IdRes
    public static final int navigation_bar_item_icon_view = 2131231147;

    @IdRes
    public static final int navigation_bar_item_labels_group = 2131231148;

    @IdRes
    public static final int navigation_bar_item_large_label_view = 2131231149;

    @IdRes
    public static final int navigation_bar_item_small_label_view = 2131231150;

    @IdRes
    public static final int navigation_cut = 2131231151;

    @IdRes
    public static final int navigation_header_container = 2131231152;

    @IdRes
    public static final int navigation_mosaic = 2131231153;

    @IdRes
    public static final int navigation_rotate = 2131231154;

    @IdRes
    public static final int navigation_tag = 2131231155;

    @IdRes
    public static final int never = 2131231156;

    @IdRes
    public static final int noScroll = 2131231157;

    @IdRes
    public static final int none = 2131231158;

    @IdRes
    public static final int normal = 2131231159;

    @IdRes
    public static final int notification_background = 2131231160;

    @IdRes
    public static final int notification_bar_image = 2131231161;

    @IdRes
    public static final int notification_home_img = 2131231162;

    @IdRes
    public static final int notification_long_screenshot = 2131231163;

    @IdRes
    public static final int notification_main_column = 2131231164;

    @IdRes
    public static final int notification_main_column_container = 2131231165;

    @IdRes
    public static final int notification_screenshot = 2131231166;

    @IdRes
    public static final int off = 2131231167;

    @IdRes
    public static final int on = 2131231168;

    @IdRes
    public static final int onTouch = 2131231169;

    @IdRes
    public static final int otherLayout = 2131231170;

    @IdRes
    public static final int outline = 2131231171;

    @IdRes
    public static final int outward = 2131231172;

    @IdRes
    public static final int p_top = 2131231173;

    @IdRes
    public static final int p_top_text = 2131231174;

    @IdRes
    public static final int packed = 2131231175;

    /**
     * Blank final set to 2131231176 in the static block. paintView at 2131231177 is a literal
     * between it and paint_revoke_img.
     */
    @IdRes
    public static final int paintListView;

    @IdRes
    public static final int paintView = 2131231177;

    /**
     * Blank final set to 2131231178 in the static block, before parallax at 2131231179.
     */
    @IdRes
    public static final int paint_revoke_img;

    @IdRes
    public static final int parallax = 2131231179;

    @IdRes
    public static final int parent = 2131231180;

    @IdRes
    public static final int parentPanel = 2131231181;

    @IdRes
    public static final int parentRelative = 2131231182;

    @IdRes
    public static final int parent_matrix = 2131231183;

    @IdRes
    public static final int password_toggle = 2131231184;

    @IdRes
    public static final int path = 2131231185;

    @IdRes
    public static final int pathRelative = 2131231186;

    @IdRes
    public static final int pb_loading = 2131231187;

    @IdRes
    public static final int peekHeight = 2131231188;

    @IdRes
    public static final int percent = 2131231189;

    @IdRes
    public static final int permission_dialog_cannel = 2131231190;

    @IdRes
    public static final int permission_dialog_ok = 2131231191;

    @IdRes
    public static final int permission_dialog_title = 2131231192;

    @IdRes
    public static final int permission_list = 2131231193;

    @IdRes
    public static final int photoView = 2131231194;

    @IdRes
    public static final int pin = 2131231195;

    @IdRes
    public static final int poo_title_text = 2131231196;

    @IdRes
    public static final int pop_bottom_layout = 2131231197;

    /**
     * Blank final set to 2131231198 in the static block. It starts five pop_ blank finals that run
     * without a literal among them through pop_share_layout at 2131231202.
     */
    @IdRes
    public static final int pop_close;

    /**
     * Blank final set to 2131231199 in the static block.
     */
    @IdRes
    public static final int pop_delete_layout;

    /**
     * Blank final set to 2131231200 in the static block.
     */
    @IdRes
    public static final int pop_edit_layout;

    /**
     * Blank final set to 2131231201 in the static block.
     */
    @IdRes
    public static final int pop_image;

    /**
     * Blank final set to 2131231202 in the static block, before position at 2131231203.
     */
    @IdRes
    public static final int pop_share_layout;

    @IdRes
    public static final int position = 2131231203;

    @IdRes
    public static final int postLayout = 2131231204;

    @IdRes
    public static final int praise_close = 2131231205;

    @IdRes
    public static final int praise_no = 2131231206;

    @IdRes
    public static final int praise_ok = 2131231207;

    @IdRes
    public static final int previousBtn = 2131231208;

    @IdRes
    public static final int privacy_body = 2131231209;

    @IdRes
    public static final int privacy_check = 2131231210;

    @IdRes
    public static final int privacy_got_text = 2131231211;

    /**
     * Blank final set to 2131231212 in the static block, between privacy_got_text at 2131231211
     * and privacy_webview at 2131231213.
     */
    @IdRes
    public static final int privacy_policy;

    @IdRes
    public static final int privacy_webview = 2131231213;

    @IdRes
    public static final int progress = 2131231214;

    @IdRes
    public static final int progressBar1 = 2131231215;

    @IdRes
    public static final int progress_circular = 2131231216;

    @IdRes
    public static final int progress_horizontal = 2131231217;

    @IdRes
    public static final int rad_black = 2131231218;

    @IdRes
    public static final int rad_green = 2131231219;

    @IdRes
    public static final int rad_red = 2131231220;

    @IdRes
    public static final int rad_white = 2131231221;

    @IdRes
    public static final int rad_yellow = 2131231222;

    @IdRes
    public static final int radio = 2131231223;

    @IdRes
    public static final int ratio = 2131231224;

    @IdRes
    public static final int rectangles = 2131231225;

    @IdRes
    public static final int recycler_view = 2131231226;

    @IdRes
    public static final int red_view = 2131231227;

    @IdRes
    public static final int refreshLayout = 2131231228;

    @IdRes
    public static final int retry_btn = 2131231229;

    @IdRes
    public static final int reverseSawtooth = 2131231230;

    @IdRes
    public static final int right = 2131231231;

    @IdRes
    public static final int rightToLeft = 2131231232;

    @IdRes
    public static final int right_icon = 2131231233;

    @IdRes
    public static final int right_side = 2131231234;

    @IdRes
    public static final int rl_root = 2131231235;

    @IdRes
    public static final int root = 2131231236;

    /**
     * Blank final set to 2131231237 in the static block, between root at 2131231236 and rounded at
     * 2131231238.
     */
    @IdRes
    public static final int rotateListView;

    @IdRes
    public static final int rounded = 2131231238;

    @IdRes
    public static final int row_index_key = 2131231239;

    @IdRes
    public static final int rtv_msg_tip = 2131231240;

    @IdRes
    public static final int save_non_transition_alpha = 2131231241;

    @IdRes
    public static final int save_overlay_view = 2131231242;

    @IdRes
    public static final int sawtooth = 2131231243;

    @IdRes
    public static final int scale = 2131231244;

    @IdRes
    public static final int screen = 2131231245;

    @IdRes
    public static final int scroll = 2131231246;

    @IdRes
    public static final int scrollIndicatorDown = 2131231247;

    @IdRes
    public static final int scrollIndicatorUp = 2131231248;

    @IdRes
    public static final int scrollView = 2131231249;

    @IdRes
    public static final int scrollable = 2131231250;

    @IdRes
    public static final int search_badge = 2131231251;

    @IdRes
    public static final int search_bar = 2131231252;

    @IdRes
    public static final int search_button = 2131231253;

    @IdRes
    public static final int search_close_btn = 2131231254;

    @IdRes
    public static final int search_edit_frame = 2131231255;

    @IdRes
    public static final int search_go_btn = 2131231256;

    @IdRes
    public static final int search_mag_icon = 2131231257;

    @IdRes
    public static final int search_plate = 2131231258;

    @IdRes
    public static final int search_src_text = 2131231259;

    @IdRes
    public static final int search_voice_btn = 2131231260;

    @IdRes
    public static final int select_dialog_listview = 2131231261;

    @IdRes
    public static final int selected = 2131231262;

    @IdRes
    public static final int selection_type = 2131231263;

    /**
     * Blank final set to 2131231264 in the static block, between selection_type at 2131231263 and
     * shortcut at 2131231265.
     */
    @IdRes
    public static final int settingLayout;

    @IdRes
    public static final int shortcut = 2131231265;

    @IdRes
    public static final int showCustom = 2131231266;

    @IdRes
    public static final int showHome = 2131231267;

    @IdRes
    public static final int showTitle = 2131231268;

    @IdRes
    public static final int show_bottom_layout = 2131231269;

    @IdRes
    public static final int sin = 2131231270;

    @IdRes
    public static final int skipCollapsed = 2131231271;

    @IdRes
    public static final int skipText = 2131231272;

    @IdRes
    public static final int slide = 2131231273;

    @IdRes
    public static final int snackbar_action = 2131231274;

    @IdRes
    public static final int snackbar_text = 2131231275;

    @IdRes
    public static final int snap = 2131231276;

    @IdRes
    public static final int snapMargins = 2131231277;

    @IdRes
    public static final int spacer = 2131231278;

    @IdRes
    public static final int special_effects_controller_view_tag = 2131231279;

    @IdRes
    public static final int spline = 2131231280;

    @IdRes
    public static final int split_action_bar = 2131231281;

    @IdRes
    public static final int spread = 2131231282;

    @IdRes
    public static final int spread_inside = 2131231283;

    @IdRes
    public static final int square = 2131231284;

    @IdRes
    public static final int src_atop = 2131231285;

    @IdRes
    public static final int src_in = 2131231286;

    @IdRes
    public static final int src_over = 2131231287;

    @IdRes
    public static final int standard = 2131231288;

    @IdRes
    public static final int start = 2131231289;

    @IdRes
    public static final int startHorizontal = 2131231290;

    @IdRes
    public static final int startToEnd = 2131231291;

    @IdRes
    public static final int startVertical = 2131231292;

    @IdRes
    public static final int staticLayout = 2131231293;

    @IdRes
    public static final int staticPostLayout = 2131231294;

    @IdRes
    public static final int stop = 2131231295;

    @IdRes
    public static final int stretch = 2131231296;

    @IdRes
    public static final int submenuarrow = 2131231297;

    @IdRes
    public static final int submit_area = 2131231298;

    /**
     * Blank final set to 2131231299 in the static block. The four switch_ names sort as text, so
     * four, one, three and two take 2131231299 to 2131231302, and no number can be derived from
     * the value.
     */
    @IdRes
    public static final int switch_four;

    /**
     * Blank final set to 2131231300 in the static block.
     */
    @IdRes
    public static final int switch_one;

    /**
     * Blank final set to 2131231301 in the static block. It precedes switch_two because h sorts
     * before w.
     */
    @IdRes
    public static final int switch_three;

    /**
     * Blank final set to 2131231302 in the static block, before tabLayout at 2131231303.
     */
    @IdRes
    public static final int switch_two;

    @IdRes
    public static final int tabLayout = 2131231303;

    @IdRes
    public static final int tabMode = 2131231304;

    @IdRes
    public static final int tab_recycler_view = 2131231305;

    @IdRes
    public static final int tab_title = 2131231306;

    @IdRes
    public static final int tag_accessibility_actions = 2131231307;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131231308;

    @IdRes
    public static final int tag_accessibility_heading = 2131231309;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131231310;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131231311;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131231312;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131231313;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131231314;

    @IdRes
    public static final int tag_state_description = 2131231315;

    @IdRes
    public static final int tag_transition_group = 2131231316;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131231317;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131231318;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131231319;

    @IdRes
    public static final int test_checkbox_android_button_tint = 2131231320;

    @IdRes
    public static final int test_checkbox_app_button_tint = 2131231321;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131231322;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131231323;

    @IdRes
    public static final int text = 2131231324;

    @IdRes
    public static final int text2 = 2131231325;

    @IdRes
    public static final int textEnd = 2131231326;

    @IdRes
    public static final int textSpacerNoButtons = 2131231327;

    @IdRes
    public static final int textSpacerNoTitle = 2131231328;

    @IdRes
    public static final int textStart = 2131231329;

    @IdRes
    public static final int textTop = 2131231330;

    /**
     * textView at 2131231331 and its numbered forms through textView7 at 2131231335 come before
     * text_input_end_icon at 2131231336, because a capital V sorts ahead of the underscore.
     */
    @IdRes
    public static final int textView = 2131231331;

    @IdRes
    public static final int textView1 = 2131231332;

    @IdRes
    public static final int textView2 = 2131231333;

    @IdRes
    public static final int textView6 = 2131231334;

    @IdRes
    public static final int textView7 = 2131231335;

    @IdRes
    public static final int text_input_end_icon = 2131231336;

    @IdRes
    public static final int text_input_error_icon = 2131231337;

    @IdRes
    public static final int text_input_start_icon = 2131231338;

    /**
     * textinput_counter at 2131231339 follows the text_input_ names because the underscore sorts
     * before a lower-case i.
     */
    @IdRes
    public static final int textinput_counter = 2131231339;

    @IdRes
    public static final int textinput_error = 2131231340;

    @IdRes
    public static final int textinput_helper_text = 2131231341;

    @IdRes
    public static final int textinput_placeholder = 2131231342;

    @IdRes
    public static final int textinput_prefix_text = 2131231343;

    @IdRes
    public static final int textinput_suffix_text = 2131231344;

    @IdRes
    public static final int time = 2131231345;

    @IdRes
    public static final int title = 2131231346;

    @IdRes
    public static final int titleDividerNoCustom = 2131231347;

    @IdRes
    public static final int title_bar = 2131231348;

    @IdRes
    public static final int title_layout = 2131231349;

    @IdRes
    public static final int title_template = 2131231350;

    /**
     * Blank final set to 2131231351 in the static block, between title_template at 2131231350 and
     * toggle at 2131231352.
     */
    @IdRes
    public static final int title_text;

    @IdRes
    public static final int toggle = 2131231352;

    @IdRes
    public static final int toolbox_title = 2131231353;

    @IdRes
    public static final int top = 2131231354;

    @IdRes
    public static final int topPanel = 2131231355;

    /**
     * Blank final set to 2131231356 in the static block, directly after topPanel at 2131231355.
     */
    @IdRes
    public static final int top_bottom_img;

    /**
     * Blank final set to 2131231357 in the static block, before top_layout at 2131231358, because
     * b sorts before l.
     */
    @IdRes
    public static final int top_bottom_layout;

    @IdRes
    public static final int top_layout = 2131231358;

    @IdRes
    public static final int touch_outside = 2131231359;

    @IdRes
    public static final int transitionToEnd = 2131231360;

    @IdRes
    public static final int transitionToStart = 2131231361;

    @IdRes
    public static final int transition_current_scene = 2131231362;

    @IdRes
    public static final int transition_layout_save = 2131231363;

    @IdRes
    public static final int transition_position = 2131231364;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131231365;

    @IdRes
    public static final int transition_transform = 2131231366;

    @IdRes
    public static final int triangle = 2131231367;

    /**
     * Begins the names with the tt_ prefix at 2131231368. They continue one per slot through
     * tt_webview_container at 2131231710.
     */
    @IdRes
    public static final int tt_ad_container = 2131231368;

    @IdRes
    public static final int tt_ad_content_layout = 2131231369;

    @IdRes
    public static final int tt_ad_logo = 2131231370;

    @IdRes
    public static final int tt_ad_logo_layout = 2131231371;

    @IdRes
    public static final int tt_app_description = 2131231372;

    @IdRes
    public static final int tt_app_detail_back_tv = 2131231373;

    @IdRes
    public static final int tt_app_developer = 2131231374;

    @IdRes
    public static final int tt_app_developer_tv = 2131231375;

    @IdRes
    public static final int tt_app_download_btn = 2131231376;

    @IdRes
    public static final int tt_app_icon = 2131231377;

    @IdRes
    public static final int tt_app_name_tv = 2131231378;

    @IdRes
    public static final int tt_app_permission_detail = 2131231379;

    @IdRes
    public static final int tt_app_privacy = 2131231380;

    @IdRes
    public static final int tt_app_privacy_back_tv = 2131231381;

    @IdRes
    public static final int tt_app_privacy_title = 2131231382;

    @IdRes
    public static final int tt_app_privacy_tv = 2131231383;

    @IdRes
    public static final int tt_app_privacy_url_tv = 2131231384;

    @IdRes
    public static final int tt_app_score_rb = 2131231385;

    @IdRes
    public static final int tt_app_score_tv = 2131231386;

    @IdRes
    public static final int tt_app_tag = 2131231387;

    @IdRes
    public static final int tt_app_title = 2131231388;

    @IdRes
    public static final int tt_app_version = 2131231389;

    @IdRes
    public static final int tt_app_version_tv = 2131231390;

    @IdRes
    public static final int tt_appdownloader_action = 2131231391;

    @IdRes
    public static final int tt_appdownloader_desc = 2131231392;

    @IdRes
    public static final int tt_appdownloader_download_progress = 2131231393;

    @IdRes
    public static final int tt_appdownloader_download_progress_new = 2131231394;

    @IdRes
    public static final int tt_appdownloader_download_size = 2131231395;

    @IdRes
    public static final int tt_appdownloader_download_status = 2131231396;

    @IdRes
    public static final int tt_appdownloader_download_success = 2131231397;

    @IdRes
    public static final int tt_appdownloader_download_success_size = 2131231398;

    @IdRes
    public static final int tt_appdownloader_download_success_status = 2131231399;

    @IdRes
    public static final int tt_appdownloader_download_text = 2131231400;

    @IdRes
    public static final int tt_appdownloader_icon = 2131231401;

    @IdRes
    public static final int tt_appdownloader_root = 2131231402;

    @IdRes
    public static final int tt_backup_draw_bg = 2131231403;

    @IdRes
    public static final int tt_battery_time_layout = 2131231404;

    @IdRes
    public static final int tt_browser_download_btn = 2131231405;

    @IdRes
    public static final int tt_browser_download_btn_stub = 2131231406;

    @IdRes
    public static final int tt_browser_progress = 2131231407;

    @IdRes
    public static final int tt_browser_titlebar_dark_view_stub = 2131231408;

    @IdRes
    public static final int tt_browser_titlebar_view_stub = 2131231409;

    @IdRes
    public static final int tt_browser_webview = 2131231410;

    @IdRes
    public static final int tt_browser_webview_loading = 2131231411;

    @IdRes
    public static final int tt_bu_close = 2131231412;

    @IdRes
    public static final int tt_bu_desc = 2131231413;

    @IdRes
    public static final int tt_bu_dislike = 2131231414;

    @IdRes
    public static final int tt_bu_download = 2131231415;

    @IdRes
    public static final int tt_bu_icon = 2131231416;

    @IdRes
    public static final int tt_bu_img = 2131231417;

    @IdRes
    public static final int tt_bu_img_1 = 2131231418;

    @IdRes
    public static final int tt_bu_img_2 = 2131231419;

    @IdRes
    public static final int tt_bu_img_3 = 2131231420;

    @IdRes
    public static final int tt_bu_img_container = 2131231421;

    @IdRes
    public static final int tt_bu_img_content = 2131231422;

    @IdRes
    public static final int tt_bu_name = 2131231423;

    @IdRes
    public static final int tt_bu_score = 2131231424;

    @IdRes
    public static final int tt_bu_score_bar = 2131231425;

    @IdRes
    public static final int tt_bu_title = 2131231426;

    @IdRes
    public static final int tt_bu_total_title = 2131231427;

    @IdRes
    public static final int tt_bu_video_container = 2131231428;

    @IdRes
    public static final int tt_bu_video_container_inner = 2131231429;

    @IdRes
    public static final int tt_bu_video_icon = 2131231430;

    @IdRes
    public static final int tt_bu_video_name1 = 2131231431;

    @IdRes
    public static final int tt_bu_video_name2 = 2131231432;

    @IdRes
    public static final int tt_bu_video_score = 2131231433;

    @IdRes
    public static final int tt_bu_video_score_bar = 2131231434;

    @IdRes
    public static final int tt_button_ok = 2131231435;

    @IdRes
    public static final int tt_click_lower_non_content_layout = 2131231436;

    @IdRes
    public static final int tt_click_upper_non_content_layout = 2131231437;

    @IdRes
    public static final int tt_close_iv = 2131231438;

    @IdRes
    public static final int tt_column_line = 2131231439;

    @IdRes
    public static final int tt_comment_backup = 2131231440;

    @IdRes
    public static final int tt_comment_close = 2131231441;

    @IdRes
    public static final int tt_comment_commit = 2131231442;

    @IdRes
    public static final int tt_comment_content = 2131231443;

    @IdRes
    public static final int tt_comment_number = 2131231444;

    @IdRes
    public static final int tt_comment_vertical = 2131231445;

    @IdRes
    public static final int tt_common_status_bar = 2131231446;

    @IdRes
    public static final int tt_copy_privacy_url_btn = 2131231447;

    @IdRes
    public static final int tt_dialog_content = 2131231448;

    @IdRes
    public static final int tt_dialog_head = 2131231449;

    @IdRes
    public static final int tt_dialog_hide_view = 2131231450;

    @IdRes
    public static final int tt_dislike_comment_layout = 2131231451;

    @IdRes
    public static final int tt_dislike_layout = 2131231452;

    @IdRes
    public static final int tt_dislike_line1 = 2131231453;

    @IdRes
    public static final int tt_divider_line = 2131231454;

    @IdRes
    public static final int tt_divider_line_top = 2131231455;

    @IdRes
    public static final int tt_download_app_btn = 2131231456;

    @IdRes
    public static final int tt_download_app_detail = 2131231457;

    @IdRes
    public static final int tt_download_app_developer = 2131231458;

    @IdRes
    public static final int tt_download_app_privacy = 2131231459;

    @IdRes
    public static final int tt_download_app_version = 2131231460;

    @IdRes
    public static final int tt_download_btn = 2131231461;

    @IdRes
    public static final int tt_download_cancel = 2131231462;

    @IdRes
    public static final int tt_download_icon = 2131231463;

    @IdRes
    public static final int tt_download_layout = 2131231464;

    @IdRes
    public static final int tt_download_title = 2131231465;

    @IdRes
    public static final int tt_edit_suggestion = 2131231466;

    @IdRes
    public static final int tt_empty_view = 2131231467;

    @IdRes
    public static final int tt_endcard_ad_logo = 2131231468;

    @IdRes
    public static final int tt_filer_words_lv = 2131231469;

    @IdRes
    public static final int tt_full_ad_app_name = 2131231470;

    @IdRes
    public static final int tt_full_ad_desc = 2131231471;

    @IdRes
    public static final int tt_full_ad_download = 2131231472;

    @IdRes
    public static final int tt_full_ad_icon = 2131231473;

    @IdRes
    public static final int tt_full_comment = 2131231474;

    @IdRes
    public static final int tt_full_desc = 2131231475;

    @IdRes
    public static final int tt_full_image_full_bar = 2131231476;

    @IdRes
    public static final int tt_full_image_layout = 2131231477;

    @IdRes
    public static final int tt_full_img = 2131231478;

    @IdRes
    public static final int tt_full_live_video_btn_layout = 2131231479;

    @IdRes
    public static final int tt_full_live_video_container = 2131231480;

    @IdRes
    public static final int tt_full_rb_score = 2131231481;

    @IdRes
    public static final int tt_full_reward_live_ad_avatar = 2131231482;

    @IdRes
    public static final int tt_full_root = 2131231483;

    @IdRes
    public static final int tt_id_root_web_view = 2131231484;

    @IdRes
    public static final int tt_image = 2131231485;

    @IdRes
    public static final int tt_image_full_bar = 2131231486;

    @IdRes
    public static final int tt_image_group_layout = 2131231487;

    @IdRes
    public static final int tt_insert_ad_img = 2131231488;

    @IdRes
    public static final int tt_insert_ad_logo = 2131231489;

    @IdRes
    public static final int tt_insert_ad_text = 2131231490;

    @IdRes
    public static final int tt_insert_dislike_icon_img = 2131231491;

    @IdRes
    public static final int tt_insert_express_ad_fl = 2131231492;

    @IdRes
    public static final int tt_install_btn_no = 2131231493;

    @IdRes
    public static final int tt_install_btn_yes = 2131231494;

    @IdRes
    public static final int tt_install_content = 2131231495;

    @IdRes
    public static final int tt_install_title = 2131231496;

    @IdRes
    public static final int tt_item_desc_tv = 2131231497;

    @IdRes
    public static final int tt_item_select_img = 2131231498;

    @IdRes
    public static final int tt_item_title_tv = 2131231499;

    @IdRes
    public static final int tt_item_tv = 2131231500;

    @IdRes
    public static final int tt_item_tv_son = 2131231501;

    @IdRes
    public static final int tt_landing_backup = 2131231502;

    @IdRes
    public static final int tt_landing_backup_appname = 2131231503;

    @IdRes
    public static final int tt_landing_backup_comment = 2131231504;

    @IdRes
    public static final int tt_landing_backup_download = 2131231505;

    @IdRes
    public static final int tt_landing_backup_icon = 2131231506;

    @IdRes
    public static final int tt_landing_backup_logo = 2131231507;

    @IdRes
    public static final int tt_landing_backup_rb_score = 2131231508;

    @IdRes
    public static final int tt_lite_web_back = 2131231509;

    @IdRes
    public static final int tt_lite_web_title = 2131231510;

    @IdRes
    public static final int tt_lite_web_view = 2131231511;

    @IdRes
    public static final int tt_live_ad_avatar = 2131231512;

    @IdRes
    public static final int tt_live_ad_avatar_layout = 2131231513;

    @IdRes
    public static final int tt_live_ad_avatar_root = 2131231514;

    @IdRes
    public static final int tt_live_ad_avatar_status = 2131231515;

    @IdRes
    public static final int tt_live_ad_btn_root = 2131231516;

    @IdRes
    public static final int tt_live_ad_desc = 2131231517;

    @IdRes
    public static final int tt_live_ad_draw_btn = 2131231518;

    @IdRes
    public static final int tt_live_ad_draw_btn_status = 2131231519;

    @IdRes
    public static final int tt_live_ad_draw_btn_text = 2131231520;

    @IdRes
    public static final int tt_live_ad_fans = 2131231521;

    @IdRes
    public static final int tt_live_ad_icon = 2131231522;

    @IdRes
    public static final int tt_live_ad_img = 2131231523;

    @IdRes
    public static final int tt_live_ad_loading_btn = 2131231524;

    @IdRes
    public static final int tt_live_ad_loading_btn_status = 2131231525;

    @IdRes
    public static final int tt_live_ad_loading_btn_text = 2131231526;

    @IdRes
    public static final int tt_live_ad_loading_layout = 2131231527;

    @IdRes
    public static final int tt_live_ad_loading_small_layout = 2131231528;

    @IdRes
    public static final int tt_live_ad_name = 2131231529;

    @IdRes
    public static final int tt_live_ad_studio = 2131231530;

    @IdRes
    public static final int tt_live_ad_text = 2131231531;

    @IdRes
    public static final int tt_live_ad_watch = 2131231532;

    @IdRes
    public static final int tt_live_backup_draw = 2131231533;

    @IdRes
    public static final int tt_live_draw_avatar = 2131231534;

    @IdRes
    public static final int tt_live_draw_avatar_layout = 2131231535;

    @IdRes
    public static final int tt_live_draw_desc = 2131231536;

    @IdRes
    public static final int tt_live_draw_fans = 2131231537;

    @IdRes
    public static final int tt_live_draw_layout = 2131231538;

    @IdRes
    public static final int tt_live_draw_name = 2131231539;

    @IdRes
    public static final int tt_live_draw_video_container = 2131231540;

    @IdRes
    public static final int tt_live_draw_watch = 2131231541;

    @IdRes
    public static final int tt_live_feed_avatar = 2131231542;

    @IdRes
    public static final int tt_live_feed_avatar_layout = 2131231543;

    @IdRes
    public static final int tt_live_feed_close = 2131231544;

    @IdRes
    public static final int tt_live_feed_desc = 2131231545;

    @IdRes
    public static final int tt_live_feed_down = 2131231546;

    @IdRes
    public static final int tt_live_feed_fans = 2131231547;

    @IdRes
    public static final int tt_live_feed_icon = 2131231548;

    @IdRes
    public static final int tt_live_feed_layout = 2131231549;

    @IdRes
    public static final int tt_live_feed_logo = 2131231550;

    @IdRes
    public static final int tt_live_feed_logo_desc = 2131231551;

    @IdRes
    public static final int tt_live_feed_title = 2131231552;

    @IdRes
    public static final int tt_live_feed_video = 2131231553;

    @IdRes
    public static final int tt_live_feed_watch = 2131231554;

    @IdRes
    public static final int tt_live_finish_avatar = 2131231555;

    @IdRes
    public static final int tt_live_finish_root = 2131231556;

    @IdRes
    public static final int tt_live_finish_studio = 2131231557;

    @IdRes
    public static final int tt_live_finish_text = 2131231558;

    @IdRes
    public static final int tt_live_full_layout = 2131231559;

    @IdRes
    public static final int tt_live_loading_root = 2131231560;

    @IdRes
    public static final int tt_live_video_ad_cover = 2131231561;

    @IdRes
    public static final int tt_live_video_btn_layout = 2131231562;

    @IdRes
    public static final int tt_live_video_btn_tv = 2131231563;

    @IdRes
    public static final int tt_live_video_loading_progress = 2131231564;

    @IdRes
    public static final int tt_live_video_reward_bar = 2131231565;

    @IdRes
    public static final int tt_live_video_reward_container = 2131231566;

    @IdRes
    public static final int tt_loading = 2131231567;

    @IdRes
    public static final int tt_message = 2131231568;

    @IdRes
    public static final int tt_middle_page_layout = 2131231569;

    @IdRes
    public static final int tt_more_message = 2131231570;

    @IdRes
    public static final int tt_native_video_container = 2131231571;

    @IdRes
    public static final int tt_native_video_frame = 2131231572;

    @IdRes
    public static final int tt_native_video_img_cover = 2131231573;

    @IdRes
    public static final int tt_native_video_img_cover_viewStub = 2131231574;

    @IdRes
    public static final int tt_native_video_img_id = 2131231575;

    @IdRes
    public static final int tt_native_video_layout = 2131231576;

    @IdRes
    public static final int tt_native_video_play = 2131231577;

    @IdRes
    public static final int tt_native_video_titlebar = 2131231578;

    @IdRes
    public static final int tt_negtive = 2131231579;

    @IdRes
    public static final int tt_open_app_detail_layout = 2131231580;

    @IdRes
    public static final int tt_pangle_status_bar = 2131231581;

    @IdRes
    public static final int tt_personalization_layout = 2131231582;

    @IdRes
    public static final int tt_personalization_name = 2131231583;

    @IdRes
    public static final int tt_playable_ad_close = 2131231584;

    @IdRes
    public static final int tt_playable_ad_close_layout = 2131231585;

    @IdRes
    public static final int tt_playable_ad_dislike = 2131231586;

    @IdRes
    public static final int tt_playable_ad_mute = 2131231587;

    @IdRes
    public static final int tt_playable_loading = 2131231588;

    @IdRes
    public static final int tt_playable_pb_view = 2131231589;

    @IdRes
    public static final int tt_playable_play = 2131231590;

    @IdRes
    public static final int tt_playable_progress_tip = 2131231591;

    @IdRes
    public static final int tt_positive = 2131231592;

    @IdRes
    public static final int tt_previous_btn = 2131231593;

    @IdRes
    public static final int tt_privacy_layout = 2131231594;

    @IdRes
    public static final int tt_privacy_list = 2131231595;

    @IdRes
    public static final int tt_privacy_webview = 2131231596;

    @IdRes
    public static final int tt_rating_ll = 2131231597;

    @IdRes
    public static final int tt_ratio_image_view = 2131231598;

    @IdRes
    public static final int tt_rb_score = 2131231599;

    @IdRes
    public static final int tt_rb_score_backup = 2131231600;

    @IdRes
    public static final int tt_reward_ad_appname = 2131231601;

    @IdRes
    public static final int tt_reward_ad_appname_backup = 2131231602;

    @IdRes
    public static final int tt_reward_ad_download = 2131231603;

    @IdRes
    public static final int tt_reward_ad_download_backup = 2131231604;

    @IdRes
    public static final int tt_reward_ad_download_layout = 2131231605;

    @IdRes
    public static final int tt_reward_ad_icon = 2131231606;

    @IdRes
    public static final int tt_reward_ad_icon_backup = 2131231607;

    @IdRes
    public static final int tt_reward_browser_webview = 2131231608;

    @IdRes
    public static final int tt_reward_browser_webview_playable = 2131231609;

    @IdRes
    public static final int tt_reward_count_down = 2131231610;

    @IdRes
    public static final int tt_reward_full_endcard_backup = 2131231611;

    @IdRes
    public static final int tt_reward_live_btn = 2131231612;

    @IdRes
    public static final int tt_reward_live_cancel = 2131231613;

    @IdRes
    public static final int tt_reward_live_desc = 2131231614;

    @IdRes
    public static final int tt_reward_live_icon = 2131231615;

    @IdRes
    public static final int tt_reward_live_layout = 2131231616;

    @IdRes
    public static final int tt_reward_live_root = 2131231617;

    @IdRes
    public static final int tt_reward_playable_loading = 2131231618;

    @IdRes
    public static final int tt_reward_root = 2131231619;

    @IdRes
    public static final int tt_rl_download = 2131231620;

    @IdRes
    public static final int tt_root_view = 2131231621;

    @IdRes
    public static final int tt_scroll_view = 2131231622;

    @IdRes
    public static final int tt_splash_ad_gif = 2131231623;

    @IdRes
    public static final int tt_splash_backup_desc = 2131231624;

    @IdRes
    public static final int tt_splash_backup_img = 2131231625;

    @IdRes
    public static final int tt_splash_backup_text = 2131231626;

    @IdRes
    public static final int tt_splash_backup_video_container = 2131231627;

    @IdRes
    public static final int tt_splash_click_bar_arrow_accelerate = 2131231628;

    @IdRes
    public static final int tt_splash_click_bar_arrow_accelerate_1 = 2131231629;

    @IdRes
    public static final int tt_splash_click_bar_arrow_accelerate_2 = 2131231630;

    @IdRes
    public static final int tt_splash_click_bar_arrow_accelerate_3 = 2131231631;

    @IdRes
    public static final int tt_splash_click_bar_arrow_normal = 2131231632;

    @IdRes
    public static final int tt_splash_click_bar_body = 2131231633;

    @IdRes
    public static final int tt_splash_click_bar_btn = 2131231634;

    @IdRes
    public static final int tt_splash_click_bar_hand = 2131231635;

    @IdRes
    public static final int tt_splash_click_bar_hand_area = 2131231636;

    @IdRes
    public static final int tt_splash_click_bar_hand_icon = 2131231637;

    @IdRes
    public static final int tt_splash_click_bar_text = 2131231638;

    @IdRes
    public static final int tt_splash_close_btn = 2131231639;

    @IdRes
    public static final int tt_splash_express_container = 2131231640;

    @IdRes
    public static final int tt_splash_icon_close = 2131231641;

    @IdRes
    public static final int tt_splash_icon_image = 2131231642;

    @IdRes
    public static final int tt_splash_icon_video_container = 2131231643;

    @IdRes
    public static final int tt_splash_skip_btn = 2131231644;

    @IdRes
    public static final int tt_splash_text_area = 2131231645;

    @IdRes
    public static final int tt_splash_top_img = 2131231646;

    @IdRes
    public static final int tt_splash_top_text = 2131231647;

    @IdRes
    public static final int tt_splash_video_ad_mute = 2131231648;

    @IdRes
    public static final int tt_splash_video_container = 2131231649;

    @IdRes
    public static final int tt_title = 2131231650;

    @IdRes
    public static final int tt_titlebar_app_detail = 2131231651;

    @IdRes
    public static final int tt_titlebar_app_name = 2131231652;

    @IdRes
    public static final int tt_titlebar_app_privacy = 2131231653;

    @IdRes
    public static final int tt_titlebar_back = 2131231654;

    @IdRes
    public static final int tt_titlebar_close = 2131231655;

    @IdRes
    public static final int tt_titlebar_detail_layout = 2131231656;

    @IdRes
    public static final int tt_titlebar_developer = 2131231657;

    @IdRes
    public static final int tt_titlebar_dislike = 2131231658;

    @IdRes
    public static final int tt_titlebar_title = 2131231659;

    @IdRes
    public static final int tt_top_dislike = 2131231660;

    @IdRes
    public static final int tt_top_layout_proxy = 2131231661;

    @IdRes
    public static final int tt_top_mute = 2131231662;

    @IdRes
    public static final int tt_top_skip = 2131231663;

    @IdRes
    public static final int tt_video_ad_bottom_layout = 2131231664;

    @IdRes
    public static final int tt_video_ad_button = 2131231665;

    @IdRes
    public static final int tt_video_ad_button_draw = 2131231666;

    @IdRes
    public static final int tt_video_ad_close_layout = 2131231667;

    @IdRes
    public static final int tt_video_ad_cover = 2131231668;

    @IdRes
    public static final int tt_video_ad_cover_center_layout = 2131231669;

    @IdRes
    public static final int tt_video_ad_cover_center_layout_draw = 2131231670;

    @IdRes
    public static final int tt_video_ad_covers = 2131231671;

    @IdRes
    public static final int tt_video_ad_finish_cover_image = 2131231672;

    @IdRes
    public static final int tt_video_ad_full_screen = 2131231673;

    @IdRes
    public static final int tt_video_ad_logo = 2131231674;

    @IdRes
    public static final int tt_video_ad_logo_image = 2131231675;

    @IdRes
    public static final int tt_video_ad_name = 2131231676;

    @IdRes
    public static final int tt_video_ad_replay = 2131231677;

    @IdRes
    public static final int tt_video_app_detail = 2131231678;

    @IdRes
    public static final int tt_video_app_detail_layout = 2131231679;

    @IdRes
    public static final int tt_video_app_name = 2131231680;

    @IdRes
    public static final int tt_video_app_privacy = 2131231681;

    @IdRes
    public static final int tt_video_back = 2131231682;

    @IdRes
    public static final int tt_video_btn_ad_image_tv = 2131231683;

    @IdRes
    public static final int tt_video_close = 2131231684;

    @IdRes
    public static final int tt_video_current_time = 2131231685;

    @IdRes
    public static final int tt_video_developer = 2131231686;

    @IdRes
    public static final int tt_video_draw_layout_viewStub = 2131231687;

    @IdRes
    public static final int tt_video_fullscreen_back = 2131231688;

    @IdRes
    public static final int tt_video_loading_cover_image = 2131231689;

    @IdRes
    public static final int tt_video_loading_progress = 2131231690;

    @IdRes
    public static final int tt_video_loading_retry = 2131231691;

    @IdRes
    public static final int tt_video_loading_retry_layout = 2131231692;

    @IdRes
    public static final int tt_video_play = 2131231693;

    @IdRes
    public static final int tt_video_progress = 2131231694;

    @IdRes
    public static final int tt_video_retry = 2131231695;

    @IdRes
    public static final int tt_video_retry_des = 2131231696;

    @IdRes
    public static final int tt_video_reward_bar = 2131231697;

    @IdRes
    public static final int tt_video_reward_container = 2131231698;

    @IdRes
    public static final int tt_video_seekbar = 2131231699;

    @IdRes
    public static final int tt_video_time_left_time = 2131231700;

    @IdRes
    public static final int tt_video_time_play = 2131231701;

    @IdRes
    public static final int tt_video_title = 2131231702;

    @IdRes
    public static final int tt_video_top_layout = 2131231703;

    @IdRes
    public static final int tt_video_top_title = 2131231704;

    @IdRes
    public static final int tt_video_traffic_continue_play_btn = 2131231705;

    @IdRes
    public static final int tt_video_traffic_continue_play_tv = 2131231706;

    @IdRes
    public static final int tt_video_traffic_tip_layout = 2131231707;

    @IdRes
    public static final int tt_video_traffic_tip_layout_viewStub = 2131231708;

    @IdRes
    public static final int tt_video_traffic_tip_tv = 2131231709;

    /**
     * Last of the tt_ names at 2131231710. The blank-final turn_ names take the next four slots.
     */
    @IdRes
    public static final int tt_webview_container = 2131231710;

    /**
     * Blank final set to 2131231711 in the static block. The four turn_ names from here to
     * 2131231714 are all blank finals.
     */
    @IdRes
    public static final int turn_lift_img;

    /**
     * Blank final set to 2131231712 in the static block.
     */
    @IdRes
    public static final int turn_lift_layout;

    /**
     * Blank final set to 2131231713 in the static block.
     */
    @IdRes
    public static final int turn_right_img;

    /**
     * Blank final set to 2131231714 in the static block, before tv_app_detail at 2131231715.
     */
    @IdRes
    public static final int turn_right_layout;

    @IdRes
    public static final int tv_app_detail = 2131231715;

    @IdRes
    public static final int tv_app_developer = 2131231716;

    @IdRes
    public static final int tv_app_name = 2131231717;

    @IdRes
    public static final int tv_app_privacy = 2131231718;

    @IdRes
    public static final int tv_app_version = 2131231719;

    @IdRes
    public static final int tv_empty = 2131231720;

    @IdRes
    public static final int tv_give_up = 2131231721;

    @IdRes
    public static final int tv_loading = 2131231722;

    @IdRes
    public static final int tv_permission_description = 2131231723;

    @IdRes
    public static final int tv_permission_title = 2131231724;

    @IdRes
    public static final int tv_tab_title = 2131231725;

    @IdRes
    public static final int u_push_notification_banner_image = 2131231726;

    @IdRes
    public static final int u_push_notification_content = 2131231727;

    @IdRes
    public static final int u_push_notification_icon = 2131231728;

    @IdRes
    public static final int u_push_notification_title = 2131231729;

    @IdRes
    public static final int u_push_notification_top = 2131231730;

    @IdRes
    public static final int unchecked = 2131231731;

    @IdRes
    public static final int understand_cb = 2131231732;

    @IdRes
    public static final int uniform = 2131231733;

    @IdRes
    public static final int unlabeled = 2131231734;

    @IdRes
    public static final int up = 2131231735;

    @IdRes
    public static final int useLogo = 2131231736;

    /**
     * Blank final set to 2131231737 in the static block, between useLogo at 2131231736 and
     * user_privacy_none at 2131231738.
     */
    @IdRes
    public static final int user_agreement;

    @IdRes
    public static final int user_privacy_none = 2131231738;

    @IdRes
    public static final int user_privacy_ok = 2131231739;

    @IdRes
    public static final int version_name = 2131231740;

    /**
     * Blank final set to 2131231741 in the static block. It differs from viewpager only in letter
     * case, yet sits five slots earlier, because a capital P sorts before the underscore in
     * view_offset_helper.
     */
    @IdRes
    public static final int viewPager;

    @IdRes
    public static final int view_offset_helper = 2131231742;

    @IdRes
    public static final int view_tree_lifecycle_owner = 2131231743;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131231744;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131231745;

    /**
     * Blank final set to 2131231746 in the static block. A lower-case p sorts after the
     * underscore, so it lands after the view_tree_ names rather than beside viewPager at
     * 2131231741.
     */
    @IdRes
    public static final int viewpager;

    @IdRes
    public static final int visible = 2131231747;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131231748;

    @IdRes
    public static final int web_feed_title_layout = 2131231749;

    @IdRes
    public static final int web_feed_webview = 2131231750;

    @IdRes
    public static final int web_frame = 2131231751;

    @IdRes
    public static final int web_ido_feed_back = 2131231752;

    @IdRes
    public static final int webview_progressbar = 2131231753;

    @IdRes
    public static final int withText = 2131231754;

    @IdRes
    public static final int withinBounds = 2131231755;

    @IdRes
    public static final int wrap = 2131231756;

    @IdRes
    public static final int wrap_content = 2131231757;

    /**
     * Final value of the run, 2131231758. A name sorting after this one would take 2131231759.
     */
    @IdRes
    public static final int zero_corner_chip = 2131231758;

    // Assigned at class initialization so callers read these ids at run time instead of inlining them.
    static {
        // The assignments follow field order. Java requires each blank static final to be assigned
        // exactly once before this block ends, so dropping or repeating a line here fails
        // compilation rather than leaving a field at zero.
        action_base = 2131230787;
        action_base_img = 2131230788;
        action_ground_glass_img = 2131230793;
        banner_img = 2131230826;
        edit_nav_view = 2131230931;
        edit_save = 2131230933;
        edit_toolbar = 2131230935;
        evaluate = 2131230941;
        feed_back = 2131230946;
        gallery_delete = 2131230967;
        gallery_edit = 2131230968;
        gallery_share = 2131230970;
        gallery_title = 2131230971;
        gallery_toolbar = 2131230972;
        itemImageView = 2131231034;
        left_right_img = 2131231054;
        left_right_layout = 2131231055;
        long_delete = 2131231074;
        long_edit = 2131231075;
        long_pre_ok = 2131231078;
        long_pre_photoView = 2131231079;
        long_share = 2131231081;
        mosaicListView = 2131231118;
        mosaic_revoke = 2131231120;
        paintListView = 2131231176;
        paint_revoke_img = 2131231178;
        pop_close = 2131231198;
        pop_delete_layout = 2131231199;
        pop_edit_layout = 2131231200;
        pop_image = 2131231201;
        pop_share_layout = 2131231202;
        privacy_policy = 2131231212;
        rotateListView = 2131231237;
        settingLayout = 2131231264;
        // These four values follow the text order of the switch_ names, four, one, three and two,
        // not their numeric meaning.
        switch_four = 2131231299;
        switch_one = 2131231300;
        switch_three = 2131231301;
        switch_two = 2131231302;
        title_text = 2131231351;
        top_bottom_img = 2131231356;
        top_bottom_layout = 2131231357;
        turn_lift_img = 2131231711;
        turn_lift_layout = 2131231712;
        turn_right_img = 2131231713;
        turn_right_layout = 2131231714;
        user_agreement = 2131231737;
        // viewPager and viewpager get different values, 2131231741 and 2131231746, because they
        // are separate fields.
        viewPager = 2131231741;
        viewpager = 2131231746;
    }
}
