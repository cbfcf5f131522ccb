package com.belnofen.click.ido.screenshot.entity

import android.graphics.Bitmap
import android.os.Binder

/**
 * 用于传递 bitmap 的 Binder 对象
 */
class ImageBinder(private val bitmap: Bitmap) : Binder() {
    fun getBitmap(): Bitmap{
        return bitmap
    }
}
