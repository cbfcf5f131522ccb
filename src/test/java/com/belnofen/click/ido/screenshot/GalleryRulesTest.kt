/*
 * These Robolectric tests check the gallery's rules without any screen. They cover BitmapTrimUtil
 * joining two long-screenshot pages, ScreenshotFileUtils choosing which scanned files to list and
 * naming new ones, and a delete the system refuses. Bitmaps from GalleryFixtures are compared
 * through pixels.
 */
package com.belnofen.click.ido.screenshot

import android.graphics.Bitmap
import com.belnofen.click.ido.screenshot.GalleryFixtures.installMediaStore
import com.belnofen.click.ido.screenshot.GalleryFixtures.page
import com.belnofen.click.ido.screenshot.GalleryFixtures.scan
import com.belnofen.click.ido.screenshot.GalleryFixtures.shot
import com.belnofen.click.ido.screenshot.util.BitmapTrimUtil
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryRulesTest {
    /**
     * This reads every pixel row by row, so two bitmaps match only if they hold the same pixels in
     * the same order.
     */
    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    @Test
    fun trimAndMergeDropsTheRepeatAndJoinsUnrelatedPagesWhole() {
        BitmapTrimUtil.margin = 40
        // Scrolled by 120 rows: one page of 420 rows, the first page's bottom bar cut, the shared rows once.
        assertArrayEquals(pixels(page(0, 420)), pixels(BitmapTrimUtil.trimAndMerge(page(0), page(120))))
        // Pages 1000 rows apart share no document row, so both are stacked whole, 600 rows in
        // total.
        assertArrayEquals(pixels(page(0)) + pixels(page(1000)), pixels(BitmapTrimUtil.trimAndMerge(page(0), page(1000))))
    }

    @Test
    fun listKeepsExistingStillImagesOverTheSizeFloorNewestFirst() {
        installMediaStore()
        val old = shot("old.jpg", 120, 300, 50)
        val new = shot("new.jpg", 120, 300, 10)
        shot("tiny.jpg", 20, 20, 5)
        File(shot("gone.jpg", 120, 300, 5)).delete()
        val dir = File(ScreenshotFileUtils.getScreenshotDir())
        scan(File(dir, "anim.gif").apply { writeBytes(File(new).readBytes()) }, 5)
        scan(File(dir, "clip.mp4").apply { writeBytes(File(new).readBytes()) }, 5)

        // Only old and new are listed, new (10 s) before old (50 s). tiny is under the size floor,
        // gone was deleted after scanning, and the gif and mp4 are left out although they hold
        // JPEG bytes.
        assertEquals(listOf(new, old), ScreenshotFileUtils.listCapturedImages(RuntimeEnvironment.getApplication()))
        assertTrue(ScreenshotFileUtils.getScreenshotDir().endsWith("/DCIM/Screenshots/"))
        // New names carry a year and five two-digit fields, joined by dashes.
        assertTrue(ScreenshotFileUtils.newScreenshotName().matches(Regex("Screenshot_\\d{4}(-\\d\\d){5}\\.jpg")))
        assertTrue(ScreenshotFileUtils.newLongScreenshotName().matches(Regex("Long_Screenshot_\\d{4}(-\\d\\d){5}\\.jpg")))
    }

    @Test
    fun refusedDeleteIsReportedAsFailed() {
        // A file that no one, root included, may unlink.
        val locked = "/proc/version"
        assertTrue(File(locked).isFile)
        // A failed delete returns false and does not pass the path to the media scanner.
        assertFalse(ScreenshotFileUtils.deleteAndNotify(locked, RuntimeEnvironment.getApplication()))
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(locked))
    }
}
