/*
 * Drives EditImgActivity with native graphics on pictures split into four coloured quarters.
 * Because of the quarters, any edit can be checked by reading pixel colours at known picture
 * coordinates. Touches are given in picture pixels, mapped to screen points through the image
 * view's bitmap rectangle, and dispatched to the view's parent frame. The idle helper pumps the
 * main looper and sleeps briefly so background loading and saving can finish. A save is found by
 * diffing the screenshot folder's listing before and after it. Tests cover opening and scaling,
 * painting, mosaic and blur, crop, flips and rotations, saving, and the back-key prompt.
 */
package com.belnofen.click.ido.screenshot.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.belnofen.click.ido.screenshot.GalleryFixtures.appViewModel
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.view.crop.CropImageView
import com.belnofen.click.ido.screenshot.view.mosaic.MosaicView
import com.belnofen.click.ido.screenshot.view.paint.PaintView
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.math.abs

/** The editor's jobs on pictures in four coloured quarters, driven by touches and clicks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val vm get() = appViewModel()

    /** Top-left red, top-right green, bottom-left blue, bottom-right yellow. */
    private fun quarters(w: Int, h: Int): Bitmap {
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val p = Paint()
        listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW).forEachIndexed { i, color ->
            p.color = color
            // Index i picks column i % 2 and row i / 2. For w = 600 and h = 400, i = 1 (green)
            // covers x 300..600 and y 0..200, and i = 3 (yellow) covers x 300..600 and y 200..400.
            c.drawRect(i % 2 * w / 2f, i / 2 * h / 2f, (i % 2 + 1) * w / 2f, (i / 2 + 1) * h / 2f, p)
        }
        return b
    }

    private fun jpeg(w: Int = 600, h: Int = 400): String {
        val f = File(app.cacheDir, "in.jpg")
        // JPEG at quality 95 shifts colours slightly, so decoded pixels are compared with near()
        // instead of exact equality.
        f.outputStream().use { quarters(w, h).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return f.path
    }

    private fun idle(cond: () -> Boolean) {
        // The wait is at most 300 rounds. Each round gives 50 ms of looper time plus a 10 ms real
        // sleep for work on other threads. If the condition never holds, the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun open(path: String, pop: Boolean = false): EditImgActivity {
        val intent = Intent(app, EditImgActivity::class.java).putExtra("imagename", path).putExtra("is_pop", pop)
        val a = Robolectric.buildActivity(EditImgActivity::class.java, intent).setup().get()
        // Waits until the activity gives up on a bad file or the image view holds a
        // FastBitmapDrawable, which is the type shown() casts to.
        idle { a.isFinishing || a.findViewById<ImageViewTouch>(R.id.itemImageView).drawable is FastBitmapDrawable }
        return a
    }

    private fun shown(a: EditImgActivity) = (a.findViewById<ImageViewTouch>(R.id.itemImageView).drawable as FastBitmapDrawable).bitmap

    /** A finger on the editor's frame at picture pixels, through the image view's fit. */
    private fun stroke(a: EditImgActivity, vararg p: Pair<Int, Int>) {
        val iv = a.findViewById<ImageViewTouch>(R.id.itemImageView)
        val r = iv.bitmapRect
        // s is the on-screen scale: the shown width divided by the bitmap's width. A 60 px picture
        // shown 240 px wide gives s = 4, so picture point (10, 30) maps to (left + 40, top + 120).
        val s = r.width() / iv.drawable.intrinsicWidth
        // Events go to the image view's parent, the frame that also holds the drawing layers, not
        // to the image view itself.
        touch(iv.parent as View, *p.map { (x, y) -> r.left + x * s to r.top + y * s }.toTypedArray())
    }

    private fun touch(v: View, vararg p: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        p.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == p.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0))
        }
    }

    /**
     * A three-point stroke that moves 2 px right, so a mark registers even for a single spot.
     */
    private fun dot(a: EditImgActivity, x: Int, y: Int) = stroke(a, x to y, x + 2 to y, x + 2 to y)

    private fun click(a: EditImgActivity, id: Int) = a.findViewById<View>(id).performClick()

    private fun near(expected: Int, actual: Int) =
        assertTrue("${Integer.toHexString(actual)} != ${Integer.toHexString(expected)}",
            listOf(16, 8, 0).all { abs((expected shr it and 255) - (actual shr it and 255)) < 48 })

    /**
     * A back press needs both the DOWN and the UP key event.
     */
    private fun back(a: EditImgActivity) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun savedFiles() = File(ScreenshotFileUtils.getScreenshotDir()).listFiles()?.toList() ?: emptyList()

    /** The folder is shared by the whole test run and names go by the second: each test starts with it empty. */
    @Before
    fun emptyScreenshotFolder() {
        File(ScreenshotFileUtils.getScreenshotDir()).deleteRecursively()
    }

    private fun save(a: EditImgActivity, before: List<File>): Bitmap {
        idle { a.isFinishing }
        // Exactly one new file may appear. single() fails if the save wrote none, or more than
        // one.
        val f = (savedFiles() - before.toSet()).single()
        assertTrue(f.name.matches(Regex("Screenshot_[-0-9]+\\.jpg")))
        return BitmapFactory.decodeFile(f.path)
    }

    @Test
    fun openFitsTheLimitedPictureAndABadFileCloses() {
        val a = open(jpeg(3000, 1000))
        // A 3000 x 1000 picture is shown halved on each side.
        assertEquals(1500, shown(a).width)
        assertEquals(500, shown(a).height)
        val iv = a.findViewById<ImageViewTouch>(R.id.itemImageView)
        // The shown picture fills the view's width and is centred vertically.
        assertEquals(iv.width.toFloat(), iv.bitmapRect.width(), 1f)
        assertEquals(iv.height / 2f, iv.bitmapRect.centerY(), 1f)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.paintListView).visibility)

        val bad = open(File(app.cacheDir, "none.jpg").path)
        // A missing file finishes the activity and shows a toast from a string resource.
        assertTrue(bad.isFinishing)
        assertEquals(app.getString(2131755083), toast())
    }

    @Test
    fun aNewIntentShowsItsOwnPicture() {
        val first = Intent(app, EditImgActivity::class.java).putExtra("imagename", jpeg(3000, 1000))
        val editor = Robolectric.buildActivity(EditImgActivity::class.java, first).setup()
        idle { editor.get().findViewById<ImageViewTouch>(R.id.itemImageView).drawable is FastBitmapDrawable }
        // The popup's edit of a new shot reaches the open editor
        vm.currentBitmap.value = quarters(60, 40)
        // An empty path with is_pop true makes the editor take its picture from the view model's
        // current bitmap.
        editor.newIntent(Intent(app, EditImgActivity::class.java).putExtra("imagename", "").putExtra("is_pop", true))
        // A fixed wait is used here, because the old picture is also a FastBitmapDrawable and
        // idle() would return at once.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(60, shown(editor.get()).width)
    }

    @Test
    fun paintsInTheChosenColourAndWidthAndUndoes() {
        // A picture under a quarter of the frame is shown at four times its size, not fitted to it
        val a = open(jpeg(60, 40))
        val colours = listOf(R.id.rb_color_red to Color.RED, R.id.rb_color_green to Color.GREEN,
            R.id.rb_color_yellow to Color.YELLOW, R.id.rb_color_black to Color.BLACK, R.id.rb_color_white to Color.WHITE)
        // Each colour is chosen and then dotted 10 px right of the one before: red at (10, 30),
        // green at (20, 30), and so on up to white at (50, 30).
        colours.forEachIndexed { i, (id, _) -> click(a, id); dot(a, 10 + 10 * i, 30) }
        // The paint layer is in picture pixels, so it is read at the same coordinates the strokes
        // used.
        val layer = a.findViewById<PaintView>(R.id.paint_view).getPaintBit()!!
        colours.forEachIndexed { i, (_, colour) -> assertEquals(colour, layer.getPixel(10 + 10 * i, 30)) }
        // Pictures up to 400 px wide take a 4 px brush
        assertEquals(Color.RED, layer.getPixel(10, 31))
        // One row below the stroke is still red, while three rows below is untouched (0, fully
        // transparent).
        assertEquals(0, layer.getPixel(10, 33))
        // A single undo removes only the last stroke (white at x = 50) and leaves black at x = 40.
        click(a, R.id.paint_revoke_img)
        assertEquals(0, layer.getPixel(50, 30))
        assertEquals(Color.BLACK, layer.getPixel(40, 30))
    }

    @Test
    fun mosaicAndBlurUnderStrokesSwapIconsUndoAndBlockRotation() {
        val a = open(jpeg())
        click(a, R.id.navigation_mosaic)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.mosaicListView).visibility)
        val layer = a.findViewById<MosaicView>(R.id.mosaic_view).getMosaicBit()!!
        // The 15 px block around (290, 198) holds red rows and blue rows: one mean colour
        dot(a, 290, 198)
        // Both samples lie in one mosaic block, so they must be equal, and the block is not
        // transparent.
        assertEquals(layer.getPixel(290, 198), layer.getPixel(290, 207))
        assertNotEquals(0, layer.getPixel(290, 198))
        assertFalse(abs(Color.red(layer.getPixel(290, 198)) - 255) < 48 || abs(Color.blue(layer.getPixel(290, 198)) - 255) < 48)
        click(a, R.id.navigation_rotate)
        // Rotation is refused while mosaic strokes are unsaved: a toast appears and the rotate
        // panel stays hidden.
        assertEquals(app.getString(2131755183), toast())
        assertEquals(View.GONE, a.findViewById<View>(R.id.rotateListView).visibility)
        click(a, R.id.mosaic_revoke)
        // Undo clears the mosaic stroke back to transparent.
        assertEquals(0, layer.getPixel(290, 198))

        click(a, R.id.action_ground_glass_img)
        // Choosing ground glass swaps the icons of both mode buttons. The resource each drawable
        // was created from is the evidence.
        assertEquals(2131558427, shadowOf(a.findViewById<ImageView>(R.id.action_base_img).drawable).createdFromResId)
        assertEquals(2131558430, shadowOf(a.findViewById<ImageView>(R.id.action_ground_glass_img).drawable).createdFromResId)
        dot(a, 290, 198)
        // Ground glass: red fades into blue across the border
        assertNotEquals(layer.getPixel(290, 196), layer.getPixel(290, 202))
        // A red channel inside 48..207 is a blend, neither full red nor no red.
        assertTrue(Color.red(layer.getPixel(290, 198)) in 48..207)
        click(a, R.id.action_base)
        // Choosing the base mode again gives its icon a different resource.
        assertEquals(2131558428, shadowOf(a.findViewById<ImageView>(R.id.action_base_img).drawable).createdFromResId)
    }

    @Test
    fun cropFrameResizedAndMovedKeepsJustThatPart() {
        val a = open(jpeg())
        dot(a, 150, 300)
        click(a, R.id.navigation_crop)
        // The crop frame is set after crop mode opens, so the test waits until it is non-empty.
        idle { !a.findViewById<CropImageView>(R.id.crop_view).getCropRect().isEmpty }
        val crop = a.findViewById<CropImageView>(R.id.crop_view)
        val r = crop.getCropRect()
        // Top-left corner to the middle: the yellow quarter; then the frame dragged far left: the blue one
        touch(crop, r.left to r.top, r.centerX() to r.centerY(), r.centerX() to r.centerY())
        val c = crop.getCropRect()
        // The centre is dragged 1000 px left. The frame ends up over the blue quarter, as the
        // pixel checks below confirm.
        touch(crop, c.centerX() to c.centerY(), c.centerX() - 1000 to c.centerY(), c.centerX() - 1000 to c.centerY())
        val before = savedFiles()
        click(a, R.id.edit_save)
        val out = save(a, before)
        // One quarter of 600 x 400 is 300 x 200, allowed 3 px either way.
        assertEquals(300f, out.width.toFloat(), 3f)
        assertEquals(200f, out.height.toFloat(), 3f)
        near(Color.BLUE, out.getPixel(10, 10))
        near(Color.BLUE, out.getPixel(out.width - 10, out.height - 10))
        near(Color.RED, out.getPixel(150, out.height - 100))
    }

    @Test
    fun flipsAndRotationsRefusedWhileStrokesAreUnsaved() {
        val a = open(jpeg())
        click(a, R.id.navigation_rotate)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rotateListView).visibility)
        click(a, R.id.left_right_layout)
        // A left-right flip puts the green top-right corner at top left.
        near(Color.GREEN, shown(a).getPixel(10, 10))
        click(a, R.id.top_bottom_layout)
        // A top-bottom flip then brings yellow, the original bottom-right, to top left.
        near(Color.YELLOW, shown(a).getPixel(10, 10))
        click(a, R.id.turn_right_layout)
        // Turning right swaps the sides, so 600 x 400 becomes 400 wide. The old bottom-left,
        // green, comes to top left.
        assertEquals(400, shown(a).width)
        near(Color.GREEN, shown(a).getPixel(10, 10))
        click(a, R.id.turn_lift_layout)
        click(a, R.id.turn_lift_layout)
        // Two left turns after one right turn net one left turn, which brings the old top-right,
        // blue, to top left.
        near(Color.BLUE, shown(a).getPixel(10, 10))

        click(a, R.id.navigation_paint)
        // The paint layer takes the rotated width.
        assertEquals(400, a.findViewById<PaintView>(R.id.paint_view).getBitmapWidthSize())
        dot(a, 100, 100)
        click(a, R.id.navigation_rotate)
        // After a paint stroke, rotation is refused in the same way as after a mosaic stroke.
        assertEquals(app.getString(2131755183), toast())
        assertEquals(View.GONE, a.findViewById<View>(R.id.rotateListView).visibility)
    }

    @Test
    fun savesAllEditsOfTheCurrentBitmapAndCloses() {
        vm.currentBitmap.value = quarters(600, 400)
        // paths is cleared so the final wait can see the save publish a new value.
        vm.paths.value = null
        val a = open("", pop = true)
        dot(a, 450, 100)
        click(a, R.id.navigation_mosaic)
        dot(a, 290, 198)
        val before = savedFiles()
        click(a, R.id.edit_save)
        val out = save(a, before)
        assertEquals(600, out.width)
        near(Color.RED, out.getPixel(450, 100))
        near(Color.GREEN, out.getPixel(550, 100))
        // Both points share one mosaic block, so the saved pixels match within tolerance.
        near(out.getPixel(290, 198), out.getPixel(290, 206))
        near(Color.BLUE, out.getPixel(100, 300))
        assertEquals(app.getString(2131755186), toast())
        // The media scanner must have been given the new file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().any { it.endsWith((savedFiles() - before.toSet()).single().name) })
        idle { vm.paths.value != null }
    }

    @Test
    fun backAsksOnlyAfterEditsAndDoesWhatIsChosen() {
        val plain = open(jpeg())
        // With no edits, back closes at once without a prompt.
        back(plain)
        assertTrue(plain.isFinishing)

        for (ok in listOf(false, true)) {
            val a = open(jpeg())
            dot(a, 450, 100)
            back(a)
            // After a stroke, back opens a confirm dialog instead of closing.
            assertFalse(a.isFinishing)
            val before = savedFiles()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(if (ok) R.id.tv_select_dialog_ok else R.id.tv_select_dialog_cancel).performClick()
            // OK saves the edited picture and closes the activity. Cancel closes without writing
            // any file.
            if (ok) near(Color.RED, save(a, before).getPixel(450, 100)) else assertTrue(a.isFinishing && savedFiles() == before)
        }
    }
}
