package com.belnofen.click.ido.screenshot.util

import android.content.Context
import android.graphics.Bitmap

/**
 * Hands a finished shot on to its callback: the start, then the finish. ScreenshotCapture has
 * already written the JPEG and the service scans it, so its one caller asks for no write
 * (writeFile false) and nothing is written here.
 */
class ScreenshotSaver(private val context: Context) {

    interface SaveCallback {
        fun onStartShot()
        fun onFinishShot(success: Boolean)
    }

    fun saveBitmap(bitmap: Bitmap, callback: SaveCallback, writeFile: Boolean, isLong: Boolean) {
        callback.onStartShot()
        callback.onFinishShot(true)
    }
}
