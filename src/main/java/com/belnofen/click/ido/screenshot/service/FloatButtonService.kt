/*
 * Runs as a foreground service that keeps a floating button on screen and takes single or long
 * (multi-frame) screenshots through a MediaProjection grant. A capture can start from the button
 * listeners, from the notification broadcast receiver, or from onStartCommand once a grant intent
 * arrives, and each of these goes through startScreen. startScreen checks storage permission and
 * builds a fresh projection, ImageReader and mirroring VirtualDisplay, then hands the reader to
 * ScreenshotCapture. Its callbacks save or collect bitmaps, restore the windows and call release
 * to tear the projection down. When no grant is held, reset opens GetMediaProjectionActivity to
 * ask for one.
 */
package com.belnofen.click.ido.screenshot.service

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaActionSound
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.activity.GetMediaProjectionActivity
import com.belnofen.click.ido.screenshot.activity.LongScreenShotPreActivity
import com.belnofen.click.ido.screenshot.activity.ScreenshotPopupActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.util.AppSettings
import com.belnofen.click.ido.screenshot.util.NotificationHelper
import com.belnofen.click.ido.screenshot.util.ScreenMetrics
import com.belnofen.click.ido.screenshot.util.ScreenshotCapture
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.ScreenshotSaver
import com.belnofen.click.ido.screenshot.util.SystemUtil
import com.belnofen.click.ido.screenshot.view.floating.FloatButtonWindow
import com.belnofen.click.ido.screenshot.view.floating.TouchWindow
import com.tools.permissions.library.PermissionManager
import device.rom.permission.BackgroundPopupPermission

class FloatButtonService : Service() {

    private var mFloatButtonWindow: FloatButtonWindow? = null
    private var touchWindow: TouchWindow? = null
    private var mMediaProjectionManager: MediaProjectionManager? = null
    private var mScreenshotCapture: ScreenshotCapture? = null
    private var mMediaProjection: MediaProjection? = null
    private var mVirtualDisplay: VirtualDisplay? = null
    private var mImageReader: ImageReader? = null
    /**
     * True while a long session is collecting frames. onCompleteClick sets it false and sets
     * mLongScreenshotComplete true, so the next frame that arrives ends the session.
     */
    private var mLongScreenshot = false
    private var mLongScreenshotComplete = false
    /**
     * Grant result stored by onStartCommand. It is kept across captures and reused to build a new
     * projection each time.
     */
    private var mResultCode: Int = 0
    private var mResultIntent: Intent? = null
    /**
     * Capture size, read again from ScreenMetrics on every getMediaProjection call.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mReceiver = MyReceiver()
    private val mCameraSound = MediaActionSound()
    /**
     * Broadcast action this service listens for. MyReceiver picks the action from the intent's
     * "flag" extra.
     */
    private val iFilter = IntentFilter("com.screenshot.show.btn.view")
    /**
     * Frames of the current long session, in capture order. Cleared when a session is prepared and
     * in onDestroy.
     */
    private val longScreenshotBitmapList = ArrayList<Bitmap>()

    /**
     * 检查权限：6.0以下不需要动态申请，6.0及以上检查SD卡写入权限
     */
    private fun checkPermissions(): Boolean {
        // Returns false only on API M and above when WRITE_EXTERNAL_STORAGE is missing, after
        // showing a toast.
        var isGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pm = PermissionManager.getInstance()
            if (!pm.hasPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(
                    applicationContext,
                    resources.getString(2131755188),
                    Toast.LENGTH_SHORT,
                )
                    .show()
                isGranted = false
            }
        }
        return isGranted
    }

    private fun getMediaProjection(): Boolean {
        // A projection still held (a long session, a shot in progress) is let go first.
        release()
        // Size is sampled per capture so the reader and display match the current orientation.
        mWidth = ScreenMetrics.getScreenWidth(applicationContext)
        mHeight = ScreenMetrics.getScreenHeight(applicationContext)

        // The reader must exist before virtualDisplay, which renders into its surface. Without a
        // usable grant, reset asks GetMediaProjectionActivity for one in the current mode.
        return if (setUpMediaProjection(mResultIntent, mResultCode)) {
            initImageReader()
            virtualDisplay()
            true
        } else {
            reset(mLongScreenshot)
            false
        }
    }

    private fun initImageReader() {
        // One RGBA_8888 buffer at full screen size. The reader holds at most one image at a time.
        mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1)
    }

    private fun initWindow() {
        // The window is created once, but its click listeners are assigned again on every call.
        if (mFloatButtonWindow == null) {
            mFloatButtonWindow = FloatButtonWindow(applicationContext)
        }

        mFloatButtonWindow!!.setButtonClickListener(object : FloatButtonWindow.ButtonClickListener {
            override fun onCutBtnClick() {
                mLongScreenshot = false
                startScreen()
            }

            override fun onLongBtnClick() {
                UMPostUtils.onEvent(applicationContext, "bubble_long_screenshot_click")
                mLongScreenshot = true
                startScreen()
            }
        })

        // The button is shown only when the bubble setting is on and, from API M, overlay
        // permission is granted. Otherwise a toast is shown.
        if (AppSettings.isBubbleSwitchOn(applicationContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (SystemUtil.canDrawOverlay(applicationContext)) {
                    mFloatButtonWindow?.addButton()
                } else {
                    Toast.makeText(
                        applicationContext,
                        resources.getString(2131755162),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                mFloatButtonWindow?.addButton()
            }
        }
    }

    private fun release() {
        try {
            // Teardown order is reader, then projection, then virtual display. Exceptions are
            // printed and not rethrown.
            mImageReader?.close()
            mMediaProjection?.stop()
            mVirtualDisplay?.release()

            mImageReader = null
            mMediaProjection = null
            mVirtualDisplay = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The notification is refreshed whenever its setting is on, even if nothing was held.
        if (AppSettings.isNotifiSwitchOn(applicationContext)) {
            NotificationHelper.refreshNotification()
        }
    }

    private fun reset(isLong: Boolean) {
        mHandler.post {
            // On API levels below R, where the background popup permission is required but not
            // granted, only a toast is shown and no activity starts.
            if (BackgroundPopupPermission.isRequired()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!BackgroundPopupPermission.isGranted(applicationContext)) {
                        Toast.makeText(
                            applicationContext,
                            "需要开启后台弹出界面权限",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return@post
                    }
                }
            }
            // "is_long" carries the capture mode. "has_media" tells the activity whether the
            // service already holds a grant intent.
            val intent = Intent(this, GetMediaProjectionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("is_long", isLong)
            intent.putExtra("has_media", mResultIntent != null)
            startActivity(intent)
        }
    }

    private fun setLongScreenshotComplete() {
        // Ends long mode in the UI by clearing the completion flag, removing the touch overlay and
        // swapping the long controls back to the normal button.
        mLongScreenshotComplete = false
        touchWindow?.removeFloatView()
        mFloatButtonWindow!!.removeLongButton()
        mFloatButtonWindow!!.showLongButton()
        mFloatButtonWindow!!.showButton()
    }

    private fun setLongScreenshotReady() {
        // Frames from any earlier session are dropped, both here and in the view model.
        longScreenshotBitmapList.clear()
        appViewModel.clearBitmaps()
        mFloatButtonWindow!!.setLongScreenshotListener(object : FloatButtonWindow.LongScreenshotListener {
            // Cancel discards the session at once and releases the projection.
            override fun onCancelClick() {
                UMPostUtils.onEvent(
                    applicationContext, "long_screenshot_cancel_click"
                )
                mLongScreenshot = false
                mLongScreenshotComplete = false
                setLongScreenshotComplete()
                appViewModel.clearBitmaps()
                release()
            }

            // Complete only sets flags. The session actually ends in onLongScreenshotFinish when
            // the next frame arrives.
            override fun onCompleteClick() {
                mLongScreenshot = false
                mLongScreenshotComplete = true
                UMPostUtils.onEvent(
                    applicationContext, "long_screenshot_finish_click"
                )
            }
        })
        // The touch window and its listener are created once and reused by later sessions.
        if (touchWindow == null) {
            touchWindow = TouchWindow(applicationContext)
            touchWindow!!.setTouchEventListener {
                // Each touch hides the overlay and long controls, then captures 100 ms later. The
                // capture is skipped if release has already set mImageReader to null.
                touchWindow!!.hideFloatView()
                mFloatButtonWindow!!.hideLongButton()
                mHandler.postDelayed({
                    if (mImageReader != null) {
                        mScreenshotCapture?.takeScreenshot(true)
                    }
                }, 100)
            }
        }
        touchWindow!!.addFloatView()
    }

    /**
     * Lint check suppressed for the API level of the projection calls.
     */
    @SuppressLint("NewApi")
    private fun setUpMediaProjection(intent: Intent?, resultCode: Int): Boolean {
        try {
            if (intent != null) {
                // The manager is fetched lazily and then reused.
                if (mMediaProjectionManager == null) {
                    mMediaProjectionManager =
                        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                }
                // Returns true once a projection has been requested from a non-null intent.
                // Returns false for a null intent or when an exception is thrown.
                mMediaProjection = mMediaProjectionManager?.getMediaProjection(resultCode, intent)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun startLongPreActivity() {
        // Needs at least two frames for a preview. For example, 3 frames go to
        // LongScreenShotPreActivity, while 1 frame is discarded and a toast is shown.
        if (longScreenshotBitmapList.size > 1) {
            // The view model receives this list itself, not a copy made here.
            appViewModel.bitmaps.value = longScreenshotBitmapList
            mHandler.post {
                val preview = Intent(application, LongScreenShotPreActivity::class.java)
                preview.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // redViewBottom is read from touchWindow, which exists once a long session has
                // started.
                preview.putExtra("red_view_index", touchWindow!!.redViewBottom)
                startActivity(preview)
            }
        } else {
            appViewModel.clearBitmaps()
            Toast.makeText(
                applicationContext,
                resources.getString(2131755101),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * 显示结果图片
     *
     * @param fileImagePath 文件路径
     */
    internal fun startPopupActivity(fileImagePath: String) {
        // Posted to the main looper because it is called from the saver callback. "imagename"
        // carries the saved file path.
        mHandler.post {
            val popup = Intent(application, ScreenshotPopupActivity::class.java)
            popup.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            popup.putExtra("imagename", fileImagePath)
            startActivity(popup)
        }
    }

    private fun startScreen() {
        if (checkPermissions()) {
            UMPostUtils.onEvent(applicationContext, "all_screenshots")
            if (getMediaProjection()) {
                // The capture helper is created once and set up again on every capture.
                if (mScreenshotCapture == null) {
                    mScreenshotCapture = ScreenshotCapture()
                }
                if (mLongScreenshot) {
                    if (!AppSettings.isShowLongGuideOn(applicationContext)) {
                        // With the long guide setting off, the held grant is dropped and the
                        // projection just made is released, so reset() sends "has_media" as false
                        // and GetMediaProjectionActivity handles the long screenshot from scratch.
                        mResultIntent = null
                        mResultCode = 0
                        release()
                        reset(mLongScreenshot)
                        return
                    }
                    // In long mode no frame is taken yet. The first frame waits for a touch on the
                    // TouchWindow.
                    mFloatButtonWindow!!.hideButton()
                    mFloatButtonWindow!!.addLongButton()
                    setLongScreenshotReady()
                }

                // The reader passed here must be non-null, so getMediaProjection must have
                // succeeded just before.
                mScreenshotCapture!!.setup(applicationContext,
                    mImageReader!!,
                    object : ScreenshotCapture.ScreenshotListener {
                        override fun onScreenshotFinish(bitmap: Bitmap, fileImagePath: String) {
                            // Single-shot result: the button is shown again, the bitmap is
                            // published, and feedback follows the vibrate and sound settings.
                            mFloatButtonWindow!!.showButton()
                            appViewModel.currentBitmap.value = bitmap
                            if (AppSettings.isScreenshotVibrateOn(applicationContext)) {
                                vibrate(50)
                            }
                            if (AppSettings.isScreenshotSoundOn(applicationContext)) {
                                mCameraSound.play(MediaActionSound.SHUTTER_CLICK)
                            }

                            val screenshotSaver = ScreenshotSaver(applicationContext)
                            screenshotSaver.saveBitmap(bitmap,
                                object : ScreenshotSaver.SaveCallback {
                                    override fun onStartShot() {

                                    }

                                    // The popup opens once saving finishes, whether or not the
                                    // save succeeded.
                                    override fun onFinishShot(success: Boolean) {
                                        startPopupActivity(fileImagePath)
                                    }
                                }, false, false)
                            // The projection is released right after the save starts, since the
                            // bitmap is already in memory.
                            release()
                        }

                        override fun onScreenshotSaveFinish(fileImagePath: String) {
                            // The file is passed to media scanning, and the gallery images reload
                            // 500 ms later.
                            ScreenshotFileUtils.scanFile(applicationContext, fileImagePath)

                            mFloatButtonWindow!!.showButton()
                            mHandler.postDelayed({ appViewModel.loadImages(applicationContext) },
                                500)
                        }

                        override fun onLongScreenshotFinish(bitmap: Bitmap) {
                            // The frame is appended before the mode check. Frames 1 and 2 only
                            // bring back the controls for another touch. If completion was tapped
                            // before frame 3, frame 3 ends the session and the preview gets all 3
                            // frames.
                            longScreenshotBitmapList.add(bitmap)
                            if (!mLongScreenshot && mLongScreenshotComplete) {
                                setLongScreenshotComplete()
                                startLongPreActivity()
                                release()
                            } else {
                                mFloatButtonWindow!!.showLongButton()
                                touchWindow!!.showFloatView()
                            }
                        }

                        override fun onError() {
                            // A normal shot reshows the window; a long session is ended as on
                            // complete. Either way the long mode flag is reset and resources are
                            // released.
                            if (!mLongScreenshot) {
                                // A single shot brings back the button; a long session is ended as
                                // on completion.
                                mFloatButtonWindow!!.showButton()
                            } else {
                                setLongScreenshotComplete()
                            }
                            mLongScreenshot = false
                            release()
                            Toast.makeText(applicationContext,
                                resources.getString(2131755189),
                                Toast.LENGTH_SHORT).show()
                        }
                    })
                // A single shot hides the button and captures 200 ms later. A long session
                // captures only on touch.
                if (!mLongScreenshot) {
                    mFloatButtonWindow?.hideButton()
                    UMPostUtils.onEvent(applicationContext, "bubble_screenshot")
                    mHandler.postDelayed({ mScreenshotCapture?.takeScreenshot(false) }, 200)
                }
            }
        }
    }

    /**
     * Vibrates for the given number of milliseconds using the single-duration Vibrator call.
     */
    @SuppressLint("MissingPermission")
    private fun vibrate(duration: Long) {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(duration)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun virtualDisplay() {
        // Mirrors the screen into the reader's surface at the capture size and system density.
        // Both the projection and the reader must already be set.
        mVirtualDisplay = mMediaProjection!!.createVirtualDisplay("ido_screen",
            mWidth,
            mHeight,
            Resources.getSystem().displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mImageReader!!.surface,
            null,
            null)
    }

    /**
     * Main-thread handler. Every posted or delayed UI step and activity start in this service runs
     * through it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The service is started, not bound, so binding returns null.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded so the floating window can react to rotation and other configuration changes.
        mFloatButtonWindow?.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // The notification is built first because startForeground needs getNotification to be
        // non-null.
        NotificationHelper.showNotification(application, AppSettings.isNotifiSwitchOn(applicationContext))
        startForeground(NotificationHelper.getNotificationId(), NotificationHelper.getNotification()!!)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API TIRAMISU the receiver is registered as not exported.
            registerReceiver(mReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mReceiver, iFilter)
        }
        // The shutter sound is preloaded so later play calls can use it.
        mCameraSound.load(MediaActionSound.SHUTTER_CLICK)

        initWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down in reverse of setup: frames, projection, all three windows, sound and
        // notification, then the receiver registered in onCreate.
        longScreenshotBitmapList.clear()
        appViewModel.clearBitmaps()
        release()
        mFloatButtonWindow?.removeButton()
        mFloatButtonWindow?.removeLongButton()
        touchWindow?.removeFloatView()
        mCameraSound.release()
        NotificationHelper.cancelNotification()
        unregisterReceiver(mReceiver)
        mScreenshotCapture = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the first grant is accepted, and later grant intents are ignored while one is held.
        // The code defaults to -1 when missing, and the capture runs in whatever mode
        // mLongScreenshot already has.
        if (mResultIntent == null && intent?.getParcelableExtra<Intent>("intent_data") != null) {
            mResultIntent = intent.getParcelableExtra("intent_data")
            mResultCode = intent.getIntExtra("intent_code", -1)
            startScreen()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // flag 由通知栏及悬浮按钮发出
            when (intent!!.getIntExtra("flag", -1)) {
                // Flag 0 syncs the bubble with its setting: the button is added when the setting
                // is on and removed when it is off.
                0 -> {
                    if (AppSettings.isBubbleSwitchOn(applicationContext)) mFloatButtonWindow?.addButton() else mFloatButtonWindow?.removeButton()
                }
                // Flag 2 collapses the status bar at once and starts a single shot 500 ms later.
                // Flag 4 does the same for a long shot.
                2 -> {
                    UMPostUtils.onEvent(applicationContext, "noti_screenshot")
                    mHandler.postDelayed({
                        mLongScreenshot = false
                        startScreen()
                    }, 500)
                    SystemUtil.collapseStatusBar(applicationContext)
                }
                4 -> {
                    UMPostUtils.onEvent(applicationContext, "noti_long_screenshot")
                    mHandler.postDelayed({
                        mLongScreenshot = true
                        startScreen()
                    }, 500)
                    SystemUtil.collapseStatusBar(applicationContext)
                }
                // Flag 3 redraws the notification according to its setting. Any other flag value
                // is ignored.
                3 -> {
                    NotificationHelper.showNotification(applicationContext,
                        AppSettings.isNotifiSwitchOn(
                            applicationContext))
                }
            }
        }
    }
}
