package com.belnofen.click.ido.screenshot.util

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapFlipper {

    /** A mirrored copy: left to right when horizontal is true, else top to bottom. */
    fun flip(bitmap: Bitmap, horizontal: Boolean): Bitmap {
        val matrix = Matrix()
        if (horizontal) matrix.preScale(-1f, 1f) else matrix.preScale(1f, -1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
