package com.belnofen.click.ido.screenshot

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.belnofen.click.ido.screenshot.activity.FullVideoActivity
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.SplashActivity
import com.vallelia.switchmodel.config.HotConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * Back in the foreground. The observer's package is instrumented so that its clock is
 * Robolectric's; this also gives the test its own sandbox, so ProcessLifecycleOwner (a static
 * singleton) counts only this test's activities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.belnofen.click.ido.screenshot.base"])
class HotStartJobsTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    /** The user leaves the app for [seconds] and comes back to [screen]; returns the page opened. */
    private fun backAfter(screen: ActivityController<out Activity>, seconds: Long): Intent? {
        screen.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        screen.stop()
        shadowOf(app).clearNextStartedActivities()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        screen.restart().resume()
        return shadowOf(app).nextStartedActivity
    }

    private fun config(mode: Int, time: Int) {
        HotConfigStore.setHotMode(app, mode)
        HotConfigStore.setHotTime(app, time)
    }

    @Test
    fun backInTheForegroundOpensTheConfiguredPage() {
        config(1, 60)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(backAfter(splash, 90)) // the splash is excluded

        val perms = shadowOf(splash.get()).lastRequestedPermission.requestedPermissions
        splash.get().onRequestPermissionsResult(11, perms, IntArray(perms.size) { PackageManager.PERMISSION_GRANTED })
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        splash.pause().stop().destroy()

        // 90 s away counts as 90 s (not 90 % 60): the splash opens as a hot start, and only finishes
        val hot = backAfter(main, 90)!!
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        assertFalse(hot.getBooleanExtra("isIcon", true))
        main.pause()
        val hotSplash = Robolectric.buildActivity(SplashActivity::class.java, hot).setup()
        assertTrue(hotSplash.get().isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        hotSplash.pause().stop().destroy()
        main.resume()

        config(2, 60)
        assertEquals(FullVideoActivity::class.java.name, backAfter(main, 90)!!.component!!.className)
        assertNull(backAfter(main, 60)) // not longer than hot_time
        config(3, 60)
        assertNull(backAfter(main, 90))
        config(2, 0)
        assertNull(backAfter(main, 90))
    }
}
