/*
 * Hosts a two-tab screen, with the gallery at index 0 and settings at index 1, where the ViewPager
 * and the CommonTabLayout each move the other when changed. initViews builds the fragments, titles
 * and tab entries as parallel lists and wires the pager and tab strip. It then runs the startup
 * steps in order: promotions, app wall button visibility, the floating button service and the
 * rating dialog. Permission results from BaseActivity feed back into the gallery and settings
 * fragments. onNewIntent reloads promotions only when the intent is flagged as coming from the
 * splash screen, and feature switches are read from KGSManager.
 */
package com.belnofen.click.ido.screenshot.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dotools.privacy.PrivacyDialog
import com.dotools.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.adapter.TabsPagerAdapter
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.entity.TabEntity
import com.belnofen.click.ido.screenshot.imagelist.ImageListFragment
import com.belnofen.click.ido.screenshot.imagelist.SettingFragment
import com.belnofen.click.ido.screenshot.service.FloatButtonService
import com.belnofen.click.ido.screenshot.util.AppSettings.SettingsHelper
import com.belnofen.click.ido.screenshot.util.TTAdvUtil
import com.sydo.appwall.AppWallActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MainActivity : BaseActivity() {

    /**
     * Set in initViews and later dereferenced with !! in the permission callbacks, so those
     * callbacks rely on initViews having run first.
     */
    private var galleryFragment: ImageListFragment? = null
    private var settingFragment: SettingFragment? = null
    /**
     * Found at the start of initViews; updateAppWallVisibility uses !! on it, so that method must
     * only run after this lookup.
     */
    private var appWallButton: TextView? = null

    /**
     * Updated only by onNewIntent from its isSplash extra, and false when either the extra or the
     * intent is absent.
     */
    private var fromSplash = false

    /**
     * fragments, titles and tabEntities are parallel lists indexed by tab position, and all three
     * are emptied in onDestroy.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    /**
     * Index 0 is the gallery tab and index 1 the settings tab, matching selectedIcons and the
     * order in which the fragments are added.
     */
    private val unselectedIcons = intArrayOf(
        R.mipmap.ic_bottom_tab_gallery,
        R.mipmap.ic_bottom_tab_set
    )
    private val selectedIcons = intArrayOf(
        R.mipmap.ic_bottom_tab_gallery_selected,
        R.mipmap.ic_bottom_tab_set_selected
    )
    private val tabEntities = ArrayList<CustomTabEntity>()


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews() {
        appWallButton = findViewById(R.id.app_wall_btn)
        // Logs the entrance click with a name value of fp before opening the app wall screen.
        appWallButton!!.setOnClickListener {
            val map = HashMap<String, String>()
            map["name"] = "fp"
            UMPostUtils.onEventMap(applicationContext, "app_wall_entrance_click", map)
            startActivity(Intent(this, AppWallActivity::class.java))
        }

        // Each fragment is created only if missing; after a recreation the pager's restored ones are
        // taken. The order of the add calls sets the pager index, and the titles and icons must
        // follow that same order.
        if (galleryFragment == null) {
            galleryFragment = supportFragmentManager.fragments.filterIsInstance<ImageListFragment>().firstOrNull() ?: ImageListFragment()
            // The qualified super call runs BaseActivity's requestAppPermissions, not any version
            // of it in this class, whenever the gallery fragment reports its click.
            galleryFragment!!.setClickListener{
                super@MainActivity.requestAppPermissions()
            }
            fragments.add(galleryFragment!!)
        }

        if (settingFragment == null) {
            settingFragment = supportFragmentManager.fragments.filterIsInstance<SettingFragment>().firstOrNull() ?: SettingFragment()
            fragments.add(settingFragment!!)
        }

        // Titles are appended every time, in the same gallery-then-settings order used for the
        // fragments.
        titles += getString(R.string.nav_title1)
        titles += getString(R.string.nav_title2)


        // Each TabEntity pairs the title with its selected and unselected icons taken from the
        // same index.
        tabEntities.add(TabEntity(titles[0], selectedIcons[0], unselectedIcons[0]))
        tabEntities.add(TabEntity(titles[1], selectedIcons[1], unselectedIcons[1]))

        // The adapter receives the same lists, so a page position maps directly to its title and
        // tab entry.
        val adapter = TabsPagerAdapter(supportFragmentManager, fragments, titles)
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab strip and the title bar in step with the visible page. Position 0
            // resumes the gallery page and pauses the settings page in analytics, and every other
            // position does the reverse, which with two pages means settings.
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.settingLayout).currentTab = position
                findViewById<TextView>(R.id.title_text).text = titles[position]
                if (position==0){
                    UMPostUtils.onFragmentResume(applicationContext, "onPageGalleryFragment")
                    UMPostUtils.onFragmentPause(applicationContext, "onPageSettingFragment")
                    UMPostUtils.onEvent(applicationContext, "gallery_tab_set_click")
                }else{
                    UMPostUtils.onFragmentResume(applicationContext, "onPageSettingFragment")
                    UMPostUtils.onFragmentPause(applicationContext, "onPageGalleryFragment")
                    UMPostUtils.onEvent(applicationContext, "set_tab_gallery_click")
                }
            }
        })

        // The tab data is set before the listener is attached, and both calls look the layout up
        // again by id.
        findViewById<CommonTabLayout>(R.id.settingLayout).setTabData(tabEntities)
        findViewById<CommonTabLayout>(R.id.settingLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Only onTabSelect is handled, and it moves the pager to the tapped tab. Pager moves
            // update the tab in turn.
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewpager).currentItem = position
            }
        })

        // updateAppWallVisibility needs appWallButton from the lookup at the top of this method,
        // so these calls must stay after it.
        resetState()
        loadPromotions()
        updateAppWallVisibility()
        startFloatButtonService()

        showRatingDialog()
    }

    override fun onDestroy() {
        // Ad views are released before the base teardown, and the lists are cleared after it.
        TTAdvUtil.expressListImgDestroy()
        super.onDestroy()
        fragments.clear()
        tabEntities.clear()
    }


    private fun resetState() {
    }

    /**
     * Writes a day as eight digits, year then month then day, so comparing two of them as numbers
     * follows calendar order.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * The dialog is considered only when the first-show permission count is exactly 1 and the
     * thumb-up flag is off. A stored last run time of 0 means none was recorded, so the dialog
     * shows. Otherwise it is skipped while today's number is not above the stored one.
     */
    private fun showRatingDialog() {
        if (SettingsHelper.getFirstShowPermissionCount(applicationContext) == 1) {
            val lastRunTime = SettingsHelper.getLastRunTime(applicationContext)
            val date = Date(System.currentTimeMillis())
            val format = dateFormat.format(date)
            if (!SettingsHelper.isShowThumbupOn(applicationContext)) {
                if (lastRunTime != 0L) {
                    if (format.toLong() <= lastRunTime)
                        return
                }
                PrivacyDialog(this, object : PrivacyDialog.PrivacyListener {
                    // Stores today's number, which the check above compares against on later
                    // calls.
                    override fun onLastRunUpdated() {
                        val date = Date(System.currentTimeMillis())
                        val format = dateFormat.format(date)
                        SettingsHelper.setLastRunTime(applicationContext, format.toLong())
                    }

                    // The checkbox state goes straight into the flag that the check above reads,
                    // so leaving it checked stops later showings.
                    override fun onCheckedChanged(isChecked: Boolean) {
                        SettingsHelper.setShowThumbupOn(applicationContext, isChecked)
                    }

                    // Agreeing and choosing feedback both turn the flag on, so neither path shows
                    // the dialog again.
                    override fun onAgree() {
                        SettingsHelper.setShowThumbupOn(applicationContext, true)
                    }

                    override fun onFeedbackClick() {
                        startActivity(Intent(this@MainActivity, FeedBackActivity::class.java))
                        SettingsHelper.setShowThumbupOn(applicationContext, true)
                    }


                }).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Treats a null intent or a missing extra as false.
        fromSplash = intent?.getBooleanExtra("isSplash", false) ?: false
        // Only a splash-flagged intent repeats the promotion step; any other new intent leaves the
        // screen unchanged.
        if (fromSplash) {
            resetState()
            loadPromotions()
        }
    }

    private fun loadPromotions() {
        // Both promotion loads run only while the PUSH switch is on.
        if (KGSManager.getKGStatus(KGSManager.PUSH, applicationContext)) {
            UMPostUtils.loadFloatingBanner(this)
            UMPostUtils.loadPushNotification(applicationContext)
        }
    }

    private fun updateAppWallVisibility() {
        if (KGSManager.getKGStatus(KGSManager.GJX, applicationContext)) {
            appWallButton!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            appWallButton!!.visibility = View.INVISIBLE
        }
    }

    private fun startFloatButtonService() {
        val serviceIntent = Intent(applicationContext, FloatButtonService::class.java)
        // From Android 8.0 the service is started as a foreground service, which must call
        // startForeground soon after or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(serviceIntent)
        } else {
            applicationContext.startService(serviceIntent)
        }
    }

    /**
     * After the base handling, a denial still repeats the steps that touch the fragments: the app
     * wall button, the service, the gallery load, the settings check and the rating dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        updateAppWallVisibility()
        startFloatButtonService()
        galleryFragment!!.loadImages()
        settingFragment!!.onStoragePermissionChecked()
        showRatingDialog()
    }

    /** After the retry button's request is granted the gallery shows the images. */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        galleryFragment!!.loadImages()
    }

    /** GalleryFragment reports that storage can be read and its grid is loading; the settings tab follows. */
    fun onStorageReady() {
        settingFragment?.onStoragePermissionChecked()
    }
}
