/*
 * Exercises MainActivity and the pages it opens: tabs and pager, the permission-retry path, the
 * settings switches, feedback, the bundled web pages and the once-a-day rating dialog. main builds
 * MainActivity with the isSplash extra, as the splash hands over. opened clicks a view and pops
 * the next started Intent from the shadow application, and every navigation check goes through it.
 * Settings are stored through AppSettings on the shared application, so values set before main()
 * are what the screens read on creation.
 */
package com.belnofen.click.ido.screenshot

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belnofen.click.ido.screenshot.GalleryFixtures.answer
import com.belnofen.click.ido.screenshot.GalleryFixtures.installMediaStore
import com.belnofen.click.ido.screenshot.GalleryFixtures.launch
import com.belnofen.click.ido.screenshot.GalleryFixtures.shot
import com.belnofen.click.ido.screenshot.GalleryFixtures.waitFor
import com.belnofen.click.ido.screenshot.activity.FeedBackActivity
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.MyWebActivity
import com.belnofen.click.ido.screenshot.imagelist.ImageListFragment
import com.belnofen.click.ido.screenshot.imagelist.SettingFragment
import com.belnofen.click.ido.screenshot.service.FloatButtonService
import com.belnofen.click.ido.screenshot.util.AppSettings
import com.flyco.tablayout.CommonTabLayout
import com.sydo.appwall.AppWallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Main screen, permission retry, settings tab, feedback, web pages, rating dialog. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    /** MainActivity as the splash opens it. */
    private fun main(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("isSplash", true)
    ).setup().get()

    /**
     * getNextStartedActivity removes the Intent it returns from the queue. It gives null when the
     * click started nothing, and the callers then fail on the null.
     */
    private fun opened(click: View): Intent {
        click.performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun tabsAndPagerStayInStep_serviceStarts_appWallHiddenButOpens() {
        val main = main()
        val tabs = main.findViewById<CommonTabLayout>(R.id.settingLayout)
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        val title = main.findViewById<TextView>(R.id.title_text)
        assertEquals(2, tabs.tabCount)
        // instantiateItem shows which fragment each pager page holds: the gallery first, the
        // settings second.
        assertTrue(pager.adapter!!.instantiateItem(pager, 0) is ImageListFragment)
        assertTrue(pager.adapter!!.instantiateItem(pager, 1) is SettingFragment)

        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick() // tap the settings tab
        // A tab click moves the pager and the title. Setting the pager below checks the reverse
        // direction.
        assertEquals(1, pager.currentItem)
        assertEquals(app.getString(R.string.nav_title2), title.text)
        pager.currentItem = 0 // swipe back to the gallery
        assertEquals(0, tabs.currentTab)
        assertEquals(app.getString(R.string.nav_title1), title.text)

        // Creating the main screen starts FloatButtonService.
        assertEquals(FloatButtonService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val wall = main.findViewById<View>(R.id.app_wall_btn)
        // The app-wall button is invisible, yet performClick still runs its listener, which opens
        // AppWallActivity.
        assertEquals(View.INVISIBLE, wall.visibility)
        assertEquals(AppWallActivity::class.java.name, opened(wall).component!!.className)
    }

    @Test
    fun retryAsksAgain_denialReloadsGalleryAndSettings_grantShowsTheImages() {
        val main = main()
        val empty = main.findViewById<View>(R.id.liner_empty)
        val grid = main.findViewById<RecyclerView>(R.id.recyclerview)
        // No storage permission has been granted yet, so the empty view with the retry control is
        // shown.
        assertEquals(View.VISIBLE, empty.visibility)
        // This is stored before the retry, so the settings tab's reload shows as switch_one
        // turning on.
        AppSettings.setBubbleSwitchOn(app, true)

        main.findViewById<View>(R.id.retry_permission).performClick()
        val perms = shadowOf(main).lastRequestedPermission.requestedPermissions
        // The result is delivered by hand, with request code 11 and every permission denied,
        // because Robolectric does not answer permission requests by itself.
        main.onRequestPermissionsResult(11, perms, IntArray(perms.size) { PackageManager.PERMISSION_DENIED })
        // After the answer the empty view is hidden even though storage was denied, and the
        // gallery loads with no items.
        assertEquals(View.GONE, empty.visibility)
        assertTrue(main.findViewById<Switch>(R.id.switch_one).isChecked) // the settings tab read its values again
        waitFor { grid.adapter != null }
        assertEquals(0, grid.adapter!!.itemCount)

        // A media store holding one screenshot is installed before the second retry, so a grant
        // must make that one image appear.
        installMediaStore()
        shot("Screenshot_1.jpg", 200, 200, 0)
        main.findViewById<View>(R.id.retry_permission).performClick()
        // Granting in the shadow as well keeps permission checks in step with the result passed
        // below.
        shadowOf(app).grantPermissions(*perms)
        main.onRequestPermissionsResult(11, perms, IntArray(perms.size) { PackageManager.PERMISSION_GRANTED })
        // This waits for both the adapter count and a laid-out child, since the gallery fills
        // asynchronously.
        waitFor { grid.adapter!!.itemCount == 1 && grid.childCount == 1 }
    }

    @Test
    fun settingsSwitchesShowAndStoreValues_tellTheService_rowsOpenPages() {
        // These values are stored before main(), so the switches start from them.
        AppSettings.setBubbleSwitchOn(app, true)
        AppSettings.setScreenshotSoundOn(app, false)
        val main = main()
        val switches = listOf(R.id.switch_one, R.id.switch_two, R.id.switch_three, R.id.switch_four)
            .map { main.findViewById<Switch>(it) }
        // Notification and vibrate are not set in this test, so their true values come from what
        // AppSettings returns when nothing is stored.
        assertEquals(listOf(true, true, false, true), switches.map { it.isChecked })
        // Each click flips its switch, and the stored value must follow.
        switches.forEach { it.performClick() }
        assertEquals(
            listOf(false, false, true, false),
            listOf(AppSettings.isBubbleSwitchOn(app), AppSettings.isNotifiSwitchOn(app),
                AppSettings.isScreenshotSoundOn(app), AppSettings.isScreenshotVibrateOn(app))
        )
        // Only two of the four toggles broadcast this action. Their flag extras arrive as 0 then
        // 3, in click order, and each is addressed to the app's own package.
        val sent = shadowOf(app).broadcastIntents.filter { it.action == "com.screenshot.show.btn.view" }
        assertEquals(listOf(0, 3), sent.map { it.getIntExtra("flag", -1) })
        assertTrue(sent.all { it.`package` == app.packageName })

        // The privacy and agreement rows open the same MyWebActivity and differ only in the
        // isPrivacy extra. The agreement check reads with a default of true, so a missing extra
        // fails.
        val privacy = opened(main.findViewById(R.id.privacy_policy))
        assertEquals(MyWebActivity::class.java.name, privacy.component!!.className)
        assertTrue(privacy.getBooleanExtra("isPrivacy", false))
        assertFalse(opened(main.findViewById(R.id.user_agreement)).getBooleanExtra("isPrivacy", true))
        assertEquals(FeedBackActivity::class.java.name, opened(main.findViewById(R.id.feedback)).component!!.className)
    }

    @Test
    fun feedbackNeedsText_isSentAsEvent_backCloses() {
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val edit = page.findViewById<EditText>(R.id.feedback_edit)
        // Text made only of whitespace counts as empty: a toast asks for input and the page stays
        // open.
        edit.setText("  ")
        page.findViewById<View>(R.id.feedback_sub).performClick()
        assertEquals("请填写意见", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        edit.setText("长截图很好用")
        page.findViewById<View>(R.id.feedback_sub).performClick()
        // The text is sent as one event logged under UMPostUtils, holding the text as a map entry.
        // Filtering by the prefix ignores other events logged in the same run.
        assertEquals(listOf("feedback {feedback=长截图很好用}"),
            ShadowLog.getLogsForTag("UMPostUtils").map { it.msg }.filter { it.startsWith("feedback") })
        assertEquals("感谢反馈", ShadowToast.getTextOfLatestToast())
        // A successful submit closes the page.
        assertTrue(page.isFinishing)

        // A fresh page is used to check the back control on its own, since the first page is
        // already finishing.
        val other = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        other.findViewById<View>(R.id.feed_back).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun webPagesShowTheirBundledHtml_backCloses() {
        // Each triple holds the isPrivacy extra, the asset name and the title expected for that
        // page.
        for ((isPrivacy, name, title) in listOf(Triple(true, "privacy", "隐私政策"), Triple(false, "agreement", "用户协议"))) {
            val intent = Intent(app, MyWebActivity::class.java).putExtra("isPrivacy", isPrivacy)
            val web = Robolectric.buildActivity(MyWebActivity::class.java, intent).setup().get()
            assertEquals("file:///android_asset/html/$name.html",
                shadowOf(web.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl)
            assertEquals(title, web.findViewById<TextView>(R.id.title).text)
            // The asset itself must contain its title, so swapped file names fail even when the
            // URL matches.
            assertTrue(app.assets.open("html/$name.html").reader().readText().contains(title))
            web.findViewById<View>(2131231006).performClick()
            // Clicking that control closes the page.
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun ratingDialogShowsOnceADay_storesItsAnswers_feedbackOpensThePage() {
        // First launch: consent, then the permission request that opens the main screen.
        Robolectric.buildActivity(MainActivity::class.java, answer(launch(), PackageManager.PERMISSION_GRANTED)).setup()
        // The rating dialog appears on the first main screen after consent and the permission
        // grant.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Today in the yyyyMMdd form, parsed as a number, which is how the last-run time is
        // stored. Showing the dialog records it.
        val today = SimpleDateFormat("yyyyMMdd").format(Date()).toLong()
        assertEquals(today, AppSettings.getLastRunTime(app))
        val box = shadowOf(dialog).view as CheckBox
        // The check box toggles the stored thumbs-up flag on each click.
        box.performClick()
        assertTrue(AppSettings.isShowThumbupOn(app))
        box.performClick()
        assertFalse(AppSettings.isShowThumbupOn(app))
        // The button's work is posted, so the main looper is idled before checking that it opened
        // the feedback page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FeedBackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The negative button also sets the flag, even though the box was left unchecked.
        assertTrue(AppSettings.isShowThumbupOn(app))

        // The flag is cleared so the next launches are held back only by the date.
        AppSettings.setShowThumbupOn(app, false)
        main()
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog()) // not twice on one day
        // A last run on the previous day lets the dialog show again.
        AppSettings.setLastRunTime(app, today - 1)
        main()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(dialog, again)
        // The positive button sets the flag once the looper has run.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppSettings.isShowThumbupOn(app))
        AppSettings.setLastRunTime(app, today - 1)
        main()
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog()) // thumbs up: never again
    }
}
