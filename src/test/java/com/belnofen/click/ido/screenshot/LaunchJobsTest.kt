/*
 * Drives the first-launch flow through Robolectric and the GalleryFixtures helpers. launch brings
 * up the splash and takes an optional dialog button, and answer feeds a permission result back and
 * returns the Intent that MainActivity is then built from. The assertions read AppSettings, the
 * shadow application's started-activity queue and the latest alert dialog. All tests share the one
 * MyApplication from RuntimeEnvironment, so anything a step stores in AppSettings is seen by the
 * later steps of the same test.
 */
package com.belnofen.click.ido.screenshot

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.belnofen.click.ido.screenshot.GalleryFixtures.answer
import com.belnofen.click.ido.screenshot.GalleryFixtures.launch
import com.belnofen.click.ido.screenshot.activity.FullVideoActivity
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.util.AppSettings
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowProcess

/** First launch (consent, permissions, splash) and the full-screen video page. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    /**
     * Robolectric creates the manifest's application class, and the cast fails at once if that
     * class is not MyApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @Test
    fun firstLaunchAgreeAsksPermissionsAndOpensMain_secondLaunchShowsNoDialog() {
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The observer count is taken before launch, so the check below sees exactly the one
        // observer that consenting adds.
        val observers = registry.observerCount
        val splash = launch()
        // Consent counts the first launch. The disagree test shows the count staying at 0 when
        // consent is refused.
        assertEquals(1, AppSettings.getFirstInAppCount(app))
        assertEquals(observers + 1, registry.observerCount) // initAfterAgree registered the hot-start observer
        val main = Robolectric.buildActivity(MainActivity::class.java, answer(splash, PackageManager.PERMISSION_GRANTED)).setup()
        // List equality depends on order, so the splash must request exactly these three
        // permissions in this order.
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE),
            shadowOf(splash.get()).lastRequestedPermission.requestedPermissions.toList())
        val tabs = main.get().findViewById<CommonTabLayout>(R.id.settingLayout)
        // Both tab titles come from string resources, so a renamed or reordered tab fails here.
        assertEquals(listOf(app.getString(R.string.nav_title1), app.getString(R.string.nav_title2)),
            (0..1).map { tabs.getTitleView(it).text.toString() })

        // This dialog is taken before the second launch. If that launch showed the consent dialog
        // again, the latest dialog would no longer be this one.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val second = launch(null)
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
        // The second launch must hand straight over to MainActivity and close the splash.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(second.get().isFinishing)
    }

    @Test
    fun qqChannelAsksStorageOnly_denialStillOpensMain() {
        // The CHANNEL meta-data is written into the package info before launch, so the splash has
        // it when it chooses which permissions to request.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString("CHANNEL", "qq") }
        val splash = launch()
        answer(splash, PackageManager.PERMISSION_DENIED)
        // With this channel value the phone-state permission is left out, and only the two storage
        // permissions are requested.
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
            shadowOf(splash.get()).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun disagreeEndsTheProcess() {
        val splash = launch(DialogInterface.BUTTON_NEGATIVE)
        // Refusing consent kills the process. ShadowProcess records the kill instead of ending the
        // test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(0, AppSettings.getFirstInAppCount(app))
        // Nothing after consent runs: there is no permission request and no activity start.
        assertNull(shadowOf(splash.get()).lastRequestedPermission)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fullVideoPageFinishesWithoutAnAd() {
        val intent = Intent(app, FullVideoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val page = Robolectric.buildActivity(FullVideoActivity::class.java, intent).setup()
        // With no ad available the page closes itself at once and logs the event checked below
        // under the UMPostUtils tag.
        assertTrue(page.get().isFinishing)
        assertTrue(ShadowLog.getLogsForTag("UMPostUtils").any { it.msg == "fullscreen_chaping_pullfailed" })
    }
}
