package com.belnofen.click.ido.screenshot.view.mosaic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

/**
 * Whole-picture sources of the mosaic brushes: MosaicView shows their pixels under the strokes.
 * Both are the size of the given picture.
 */
object MosaicEffects {

    enum class MosaicType { MOSAIC, BLUR }

    /** The picture in square blocks, each a fortieth of the longer side (at least 4 px), filled with its mean colour. */
    fun createMosaic(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val block = maxOf(4, maxOf(w, h) / 40)
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        for (top in 0 until h step block) {
            for (left in 0 until w step block) {
                val bottom = minOf(top + block, h)
                val right = minOf(left + block, w)
                var r = 0L
                var g = 0L
                var b = 0L
                for (y in top until bottom) for (x in left until right) {
                    val c = pixels[y * w + x]
                    r += Color.red(c)
                    g += Color.green(c)
                    b += Color.blue(c)
                }
                val n = (bottom - top) * (right - left)
                val mean = Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
                for (y in top until bottom) for (x in left until right) pixels[y * w + x] = mean
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** The picture as through ground glass: a box blur across and down, its radius an eightieth of the longer side. */
    fun createBlur(context: Context, bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val radius = maxOf(2, maxOf(w, h) / 80)
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val blurred = boxBlur(boxBlur(pixels, w, h, radius, true), w, h, radius, false)
        return Bitmap.createBitmap(blurred, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Each pixel becomes the mean of the 2 * radius + 1 pixels around it along a row (or a column); edges repeat. */
    private fun boxBlur(src: IntArray, w: Int, h: Int, radius: Int, rows: Boolean): IntArray {
        val out = IntArray(src.size)
        val lines = if (rows) h else w
        val length = if (rows) w else h
        val size = 2 * radius + 1
        for (line in 0 until lines) {
            val at = { i: Int -> if (rows) line * w + i.coerceIn(0, length - 1) else i.coerceIn(0, length - 1) * w + line }
            var r = 0
            var g = 0
            var b = 0
            for (i in -radius..radius) {
                val c = src[at(i)]
                r += Color.red(c)
                g += Color.green(c)
                b += Color.blue(c)
            }
            for (i in 0 until length) {
                out[at(i)] = Color.rgb(r / size, g / size, b / size)
                val add = src[at(i + radius + 1)]
                val drop = src[at(i - radius)]
                r += Color.red(add) - Color.red(drop)
                g += Color.green(add) - Color.green(drop)
                b += Color.blue(add) - Color.blue(drop)
            }
        }
        return out
    }
}
