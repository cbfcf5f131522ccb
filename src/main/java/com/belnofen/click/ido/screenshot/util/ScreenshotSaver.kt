package com.belnofen.click.ido.screenshot.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

/**
 * Hands a finished shot on: reports the start, writes the bitmap as a JPEG under the screenshot
 * folder when asked (the capture usually has written it already), scans it, and reports the result
 * on the main thread.
 */
class ScreenshotSaver(private val context: Context) {

    interface SaveCallback {
        fun onStartShot()
        fun onFinishShot(success: Boolean)
    }

    fun saveBitmap(bitmap: Bitmap, callback: SaveCallback, writeFile: Boolean, isLong: Boolean) {
        callback.onStartShot()
        if (!writeFile) {
            callback.onFinishShot(true)
            return
        }
        val handler = Handler(Looper.getMainLooper())
        Thread {
            val name = if (isLong) ScreenshotFileUtils.newLongScreenshotName() else ScreenshotFileUtils.newScreenshotName()
            val path = ScreenshotFileUtils.getScreenshotDir() + name
            val success = BitmapSaver.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG)
            if (success) {
                ScreenshotFileUtils.scanFile(context, path)
            }
            handler.post { callback.onFinishShot(success) }
        }.start()
    }
}
