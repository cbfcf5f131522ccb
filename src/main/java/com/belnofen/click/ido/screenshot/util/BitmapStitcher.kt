package com.belnofen.click.ido.screenshot.util

import android.graphics.Bitmap

/**
 * BitmapTrimUtil's overlap search on two pages, leaving out the rows above topIndex + margin (the
 * bars that every page repeats): the first page cut above the rows both show, the second below
 * them. No shared row keeps both whole. The inputs are not recycled; null when the search fails.
 */
object BitmapStitcher {
    fun stitch(topIndex: Int, margin: Int, first: Bitmap, second: Bitmap): Array<Bitmap>? = try {
        val overlaps = BitmapTrimUtil.findOverlap(BitmapTrimUtil.findCutRow(first, second), topIndex + margin, first, second)
        arrayOf(
            Bitmap.createBitmap(first, 0, 0, first.width, if (overlaps[0] > 0) overlaps[0] else first.height),
            Bitmap.createBitmap(second, 0, overlaps[1], second.width, second.height - overlaps[1])
        )
    } catch (e: Exception) {
        null
    }
}
