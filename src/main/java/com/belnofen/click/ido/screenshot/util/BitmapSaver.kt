package com.belnofen.click.ido.screenshot.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Size
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap work that the capture, the long screenshot and the editor share: writing files, scaling,
 * rotating and joining bitmaps.
 */
object BitmapSaver {

    /** Writes the bitmap at quality 100, creating the folder first. False when nothing was written. */
    fun saveBitmap(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat): Boolean {
        if (bitmap == null) return false
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The bitmap itself when neither side passes maxSize, else a copy scaled down to fit; null on failure. */
    fun limitSize(bitmap: Bitmap, maxSize: Int): Bitmap? {
        val longSide = maxOf(bitmap.width, bitmap.height)
        if (longSide <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longSide
        return try {
            Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, (bitmap.width * scale).toInt()),
                maxOf(1, (bitmap.height * scale).toInt()),
                true
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /** Degrees are clockwise; 90 and -90 swap width and height. */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** A new bitmap: the layer drawn over the base at its top-left corner. */
    @JvmStatic
    fun mergeBitmaps(base: Bitmap?, layer: Bitmap?): Bitmap {
        val result = base!!.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(layer!!, 0f, 0f, null)
        return result
    }

    /** A new bitmap with the bottom one under the top one, as wide as the wider of the two. */
    @JvmStatic
    fun stitch(top: Bitmap, bottom: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(maxOf(top.width, bottom.width), top.height + bottom.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(top, 0f, 0f, null)
        canvas.drawBitmap(bottom, 0f, top.height.toFloat(), null)
        return result
    }

    /** The image's size read from its header, 0 x 0 when the file is no image. */
    fun getImageSize(path: String): Size {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Size(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
