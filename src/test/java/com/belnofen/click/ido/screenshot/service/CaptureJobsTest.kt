package com.belnofen.click.ido.screenshot.service

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaActionSound
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.belnofen.click.ido.screenshot.GalleryFixtures.appViewModel
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.GetMediaProjectionActivity
import com.belnofen.click.ido.screenshot.activity.LongScreenShotPreActivity
import com.belnofen.click.ido.screenshot.activity.ScreenshotPopupActivity
import com.belnofen.click.ido.screenshot.activity.SplashActivity
import com.belnofen.click.ido.screenshot.util.AppSettings
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaActionSound
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * FloatButtonService as Android runs it: started, sent the app's broadcasts and the grant from
 * GetMediaProjectionActivity. The screen is the host's: ShadowScreen shows its frames on the surface
 * that the app hands to the virtual display, and the tests look for those pixels in what is saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowGrant::class, ShadowScreen::class, ShadowScreenReader::class])
class CaptureJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vm get() = appViewModel()
    private val windows: List<View> get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
    private lateinit var service: ServiceController<FloatButtonService>

    @Before
    fun setUp() {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        ShadowScreen.frames = 0
        ShadowScreen.late = 0
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppSettings.setBubbleSwitchOn(app, true)
        AppSettings.setShowLongGuideOn(app, true)
    }

    private fun start() { service = Robolectric.buildService(FloatButtonService::class.java).create() }
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
    private fun send(flag: Int) { app.sendBroadcast(Intent("com.screenshot.show.btn.view").putExtra("flag", flag)); idle(500) }
    private fun touch(v: View, action: Int, x: Float = 1f, y: Float = 1f) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }
    private fun tap(v: View) { touch(v, MotionEvent.ACTION_DOWN); touch(v, MotionEvent.ACTION_UP) }
    private fun started() = shadowOf(app).nextStartedActivity
    private fun toast(id: Int) = assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast())

    /** The user grants the capture in the GetMediaProjectionActivity that the service opened. */
    private fun grant(ask: Intent) {
        assertEquals(GetMediaProjectionActivity::class.java.name, ask.component!!.className)
        val activity = Robolectric.buildActivity(GetMediaProjectionActivity::class.java, ask).setup()
        val consent = shadowOf(activity.get()).nextStartedActivityForResult
        shadowOf(activity.get()).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        activity.pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
    }

    @Test
    fun notificationFollowsItsSwitch() {
        AppSettings.setNotifiSwitchOn(app, false)
        start()
        val manager = app.getSystemService(NotificationManager::class.java)
        assertNull(shadowOf(service.get()).lastForegroundNotification.contentView)
        assertNotNull(manager.getNotificationChannel("ScreenShot"))

        AppSettings.setNotifiSwitchOn(app, true)
        send(3)
        val bar = shadowOf(manager).getNotification(5).contentView.apply(app, FrameLayout(app))
        bar.findViewById<View>(R.id.shot_btn).performClick(); idle(500)
        assertEquals(false, started().getBooleanExtra("is_long", true))
        bar.findViewById<View>(R.id.close_btn).performClick(); idle(500)
        assertEquals(true, started().getBooleanExtra("is_long", false))
        bar.findViewById<View>(R.id.screen_iv).performClick(); idle()
        assertEquals(SplashActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun bubbleNeedsOverlayPermissionAndFollowsItsSwitch() {
        ShadowSettings.setCanDrawOverlays(false)
        start()
        toast(2131755162)
        assertTrue(windows.isEmpty())

        ShadowSettings.setCanDrawOverlays(true)
        send(0)
        val bubble = windows.single()
        assertNotNull(bubble.findViewById(R.id.float_cut_btn))
        assertNotNull(bubble.findViewById(R.id.float_long_btn))
        AppSettings.setBubbleSwitchOn(app, false)
        send(0)
        assertTrue(windows.isEmpty())
    }

    @Test
    fun singleShotSavesTheScreen() {
        AppSettings.setScreenshotVibrateOn(app, true)
        AppSettings.setScreenshotSoundOn(app, false)
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        start()
        val bubble = windows.single()
        tap(bubble.findViewById(R.id.float_cut_btn)); idle()
        toast(2131755188)
        assertNull(started())

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(bubble.findViewById(R.id.float_cut_btn)); idle()
        grant(started())             // the grant takes the shot, but the screen sends no frame
        assertEquals(View.GONE, bubble.visibility)
        idle(200)
        toast(2131755189)
        assertEquals(View.VISIBLE, bubble.visibility)

        val dir = File(ScreenshotFileUtils.getScreenshotDir())
        dir.deleteRecursively()    // shared by the test run, and names go by the second
        tap(bubble.findViewById(R.id.float_cut_btn))
        assertEquals(View.GONE, bubble.visibility)
        ShadowScreen.show(Color.RED)
        idle(200)
        assertEquals(View.VISIBLE, bubble.visibility)
        assertEquals(Color.RED, vm.currentBitmap.value!!.getPixel(5, 5))
        assertEquals(50L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(0, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))
        val popup = started()
        assertEquals(ScreenshotPopupActivity::class.java.name, popup.component!!.className)
        val path = popup.getStringExtra("imagename")!!
        assertTrue(File(path).name.matches(Regex("Screenshot_[-0-9]+\\.jpg")))
        assertEquals(listOf(File(path)), dir.listFiles()!!.toList())    // written once
        val saved = BitmapFactory.decodeFile(path)
        assertTrue(Color.red(saved.getPixel(5, 5)) > 240 && Color.blue(saved.getPixel(5, saved.height - 5)) > 240)
        assertTrue(path in ShadowMediaScannerConnection.getSavedPaths())
        idle(500)
        assertNotNull(vm.getFlags().getLiveData().value)    // the gallery reloads
    }

    @Test
    fun longShotFromNotification() {
        AppSettings.setBubbleSwitchOn(app, false)
        start()
        send(4)
        val ask = started()
        assertEquals(true, ask.getBooleanExtra("is_long", false))
        grant(ask)
        val (bar, layer) = windows
        touch(bar.findViewById(R.id.float_long_complete_btn), MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(bar.findViewById(R.id.float_long_complete_btn), MotionEvent.ACTION_MOVE, 200f, 300f)
        assertEquals(300 - bar.height + 5, (bar.layoutParams as WindowManager.LayoutParams).y)
        touch(bar.findViewById(R.id.float_long_complete_btn), MotionEvent.ACTION_UP, 200f, 300f)
        idle(500)

        val colors = listOf(Color.RED, Color.GREEN, Color.YELLOW)
        for (color in colors) {
            if (color == Color.YELLOW) tap(bar.findViewById(R.id.float_long_complete_btn))
            touch(layer, MotionEvent.ACTION_OUTSIDE)
            assertEquals(View.GONE, layer.visibility)
            assertEquals(View.GONE, bar.visibility)
            ShadowScreen.late = 3    // the last retry: the page must be used, and closed for the next
            ShadowScreen.show(color)
            idle(100)
        }
        val preview = started()
        assertEquals(LongScreenShotPreActivity::class.java.name, preview.component!!.className)
        assertEquals(colors, vm.bitmaps.value!!.map { it.getPixel(5, 5) })
        val redLine = layer.findViewById<View>(R.id.red_view).bottom
        assertTrue(redLine > 0)
        assertEquals(redLine, preview.getIntExtra("red_view_index", -1))
        assertTrue(windows.isEmpty())
    }

    @Test
    fun longShotNeedsTwoPagesAndCancelBringsTheBubbleBack() {
        start()
        val bubble = windows.single()
        tap(bubble.findViewById(R.id.float_long_btn)); idle()
        grant(started())
        val (_, bar, layer) = windows
        tap(bar.findViewById(R.id.float_long_complete_btn))
        touch(layer, MotionEvent.ACTION_OUTSIDE)
        ShadowScreen.show(Color.RED)
        idle(100)
        toast(2131755101)
        assertNull(started())
        assertEquals(listOf(bubble), windows)

        tap(bubble.findViewById(R.id.float_long_btn)); idle()
        touch(windows[2], MotionEvent.ACTION_OUTSIDE)
        ShadowScreen.show(Color.RED)
        idle(100)
        tap(windows[1].findViewById(R.id.float_long_cancel_btn))
        assertEquals(listOf(bubble), windows)
        assertEquals(View.VISIBLE, bubble.visibility)
        assertNull(ShadowScreen.display)

        // A page the screen never sends ends the session with the bubble back
        tap(bubble.findViewById(R.id.float_long_btn)); idle()
        touch(windows[2], MotionEvent.ACTION_OUTSIDE)
        idle(200)
        toast(2131755189)
        assertEquals(listOf(bubble), windows)
        assertEquals(View.VISIBLE, bubble.visibility)
    }

    @Test
    fun screenAndWindowsAreLetGoWhenNotUsed() {
        // The first long shot, with a grant held from a shot before, asks again (to show the
        // guide) and holds no screen meanwhile
        AppSettings.setShowLongGuideOn(app, false)
        start()
        val bubble = windows.single()
        tap(bubble.findViewById(R.id.float_cut_btn)); idle()
        grant(started())
        idle(200)
        tap(bubble.findViewById(R.id.float_long_btn)); idle()
        assertNull(ShadowScreen.display)
        val ask = started()
        assertEquals(true, ask.getBooleanExtra("is_long", false))

        // A stopped service takes its windows down and lets the screen go
        AppSettings.setShowLongGuideOn(app, true)
        grant(ask)
        assertEquals(3, windows.size)
        assertNotNull(ShadowScreen.display)
        service.destroy()
        assertTrue(windows.isEmpty())
        assertNull(ShadowScreen.display)
    }
}
