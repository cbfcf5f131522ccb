/*
 * Tests the long-screenshot stitching editor on real pixels, in native graphics mode. page builds
 * a 320x400 screenshot: an 80-row blue bar, then 320 rows of a long page whose row r has a colour
 * unique to r, so any cut can be checked by reading one pixel. open puts such pages into
 * AppViewModel's bitmaps, starts StitchActivity and waits for the list. The assertions then read
 * StitchViewModel's parallel lists (stitched pieces, source bitmaps, and cut data with top and
 * height), which must stay in the same order after every reorder, delete or trim. adjust drives
 * StitchTrimActivity and feeds its result back by hand.
 */
package com.belnofen.click.ido.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.click.ido.screenshot.GalleryFixtures.appViewModel
import com.belnofen.click.ido.screenshot.activity.LongScreenShotPreActivity
import com.belnofen.click.ido.screenshot.activity.StitchActivity
import com.belnofen.click.ido.screenshot.activity.StitchTrimActivity
import com.belnofen.click.ido.screenshot.adapter.StitchAdapter
import com.belnofen.click.ido.screenshot.util.BitmapStitcher
import com.belnofen.click.ido.screenshot.viewmodle.StitchViewModel
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StitchJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Row r of the long page being shot: unique to r, varied along the row. */
    private fun doc(x: Int, r: Int) = Color.rgb(x * 2 % 256, r % 256, r / 256)

    /** A 320x400 screenshot: an 80-row bar, then the page from row [from]. */
    private fun page(from: Int) = Bitmap.createBitmap(
        IntArray(320 * 400) { val x = it % 320; val y = it / 320; if (y < 80) Color.BLUE else doc(x, from + y - 80) },
        320, 400, Bitmap.Config.ARGB_8888
    )

    private fun waitFor(check: () -> Boolean) {
        // Up to 300 rounds: advance the paused main looper by 50 ms, check, then sleep 10 ms of
        // real time so background work can move on. That gives about 15 s of looper time before
        // failing.
        repeat(300) { looper.idleFor(Duration.ofMillis(50)); if (check()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /**
     * The provider is scoped to the activity, so it returns the instance that StitchActivity
     * itself uses.
     */
    private fun vm(stitch: StitchActivity) = ViewModelProvider(stitch)[StitchViewModel::class.java]

    /** The editor started as Android would, with the pages in AppViewModel's bitmaps, once listed. */
    private fun open(vararg from: Int): Pair<StitchActivity, RecyclerView> {
        // The pages must be set before the activity is built, since the editor takes them on
        // creation.
        appViewModel().bitmaps.value = ArrayList(from.map { page(it) })
        val stitch = Robolectric.buildActivity(StitchActivity::class.java).setup().get()
        val list = stitch.findViewById<RecyclerView>(R.id.recycler_view)
        // This waits until every page has a row and the first row is laid out, so row() can find
        // its holder.
        waitFor { list.adapter?.itemCount == from.size && list.findViewHolderForAdapterPosition(0) != null }
        return stitch to list
    }

    /**
     * findViewHolderForAdapterPosition gives null when position i is not laid out, and the cast
     * then throws.
     */
    private fun row(list: RecyclerView, i: Int) = (list.findViewHolderForAdapterPosition(i) as StitchAdapter.StitchViewHolder).binding

    /**
     * Every event of one gesture shares the down time. x stays at 100, and only y changes.
     */
    private fun touch(view: View, action: Int, y: Float, down: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, y, 0))

    @Test
    fun openTrimsPagesPairwiseWithoutTheRepeatedRows() {
        val (stitch, list) = open(0, 200, 400)
        val pieces = vm(stitch).stitchedBitmapList.value!!
        // The progress dialog must be closed once the pieces are ready.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Worked through, page p shows long-page rows p to p+319 below the bar. Piece 0 is the bar
        // plus rows 0-294, 375 in all. Piece 1 starts at bitmap row 175 of page 200, which is
        // long-page row 200+175-80=295, and takes 200 rows up to 494. Piece 2 starts at row 175 of
        // page 400, which is long-page row 495, and runs 225 rows to the page end at 719.
        assertEquals(listOf(375, 200, 225), pieces.map { it.height })
        assertEquals(listOf(0, 175, 175), vm(stitch).stitchBitmapDataList.value!!.map { it.top })
        // Stacked, the pieces give the bar once and then every row of the page once, in order.
        val rows = pieces.flatMap { p -> (0 until p.height).map { p.getPixel(7, it) } }
        assertEquals((0 until 80).map { Color.BLUE } + (0 until 720).map { doc(7, it) }, rows)
        // The row shows the piece's own Bitmap object, not a copy.
        assertSame(pieces[1], (row(list, 1).imageView.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun pagesSharingNoRowsStayWholeAndUnrecycled() {
        val first = page(0)
        // Rows from 5000 on share nothing with page(0), so there is no overlap to cut.
        val second = page(5000)
        val pieces = BitmapStitcher.stitch(80, 16, first, second)!!
        assertEquals(listOf(400, 400), pieces.map { it.height })
        // Both inputs must still be usable after stitching.
        assertFalse(first.isRecycled || second.isRecycled)
    }

    @Test
    fun longPressDragReordersPiecesAndTheirSources() {
        val (stitch, list) = open(0, 200, 400)
        val pieces = ArrayList(vm(stitch).stitchedBitmapList.value!!)
        val sources = ArrayList(vm(stitch).srcBitmapList.value!!)
        val down = SystemClock.uptimeMillis()
        touch(list, MotionEvent.ACTION_DOWN, 100f, down)
        // Holding past the long-press timeout starts the drag.
        looper.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // No idling while the finger is down: the drag's edge scroll would repeat without end.
        for (i in 1..10) touch(list, MotionEvent.ACTION_MOVE, 100f + 26 * i, down)
        // Ten moves of 26 px take the finger from 100 to 360, which moves the first row below the
        // second.
        touch(list, MotionEvent.ACTION_UP, 360f, down)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(pieces[1], pieces[0], pieces[2]), vm(stitch).stitchedBitmapList.value)
        assertEquals(listOf(sources[1], sources[0], sources[2]), vm(stitch).srcBitmapList.value)
        // Each cut top travels with its piece.
        assertEquals(listOf(175, 0, 175), vm(stitch).stitchBitmapDataList.value!!.map { it.top })
    }

    @Test
    fun deleteOnlyWhileMoreThanTwoRemain() {
        val (stitch, list) = open(0, 200, 400)
        val pieces = ArrayList(vm(stitch).stitchedBitmapList.value!!)
        row(list, 1).deleteButton.performClick()
        looper.idle()
        // Deleting the middle row drops its piece and its source together.
        assertEquals(listOf(pieces[0], pieces[2]), vm(stitch).stitchedBitmapList.value)
        assertEquals(2, vm(stitch).srcBitmapList.value!!.size)
        // With two rows left the delete button is hidden. performClick still runs its listener,
        // which must refuse with a toast and keep both pieces.
        assertEquals(View.INVISIBLE, row(list, 0).deleteButton.visibility)
        row(list, 0).deleteButton.performClick()
        assertEquals(2, vm(stitch).stitchedBitmapList.value!!.size)
        assertEquals("至少两张图片才能拼接", ShadowToast.getTextOfLatestToast())

        // A new set of three pages in the same screen offers delete on every row again
        vm(stitch).initBitmap(app, 80, arrayListOf(page(0), page(200), page(400)))
        waitFor { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null }
        // Rebinding must make the delete button visible again rather than keep the hidden state.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), (0..1).map { row(list, it).deleteButton.visibility })
    }

    /**
     * Opens the trim screen of [seam], moves a finger on the upper piece through [top] and on the
     * lower one through [bottom] (offsets from where it went down), confirms and hands the result back.
     */
    private fun adjust(stitch: StitchActivity, list: RecyclerView, seam: Int, top: List<Float>, bottom: List<Float>) {
        // Row seam's next button opens the trim screen for the seam between that row and the next,
        // started for a result.
        row(list, seam).nextButton.performClick()
        val request = shadowOf(stitch).nextStartedActivityForResult
        assertEquals(StitchTrimActivity::class.java.name, request.intent.component!!.className)
        val trim = Robolectric.buildActivity(StitchTrimActivity::class.java, request.intent).setup().get()
        looper.idleFor(Duration.ofMillis(600))
        val time = SystemClock.uptimeMillis()
        for ((id, moves) in listOf(R.id.top_trim_view to top, R.id.bottom_trim_view to bottom)) {
            val view = trim.findViewById<View>(id)
            // Each trim view gets its own down event at y=1000. Moves are sent as offsets from
            // there, and no up event is sent.
            touch(view, MotionEvent.ACTION_DOWN, 1000f, time)
            moves.forEach { touch(view, MotionEvent.ACTION_MOVE, 1000f + it, time) }
        }
        trim.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(trim.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(trim).resultCode)
        // Robolectric does not return results by itself, so the trim result is handed to the
        // editor, and the looper then runs the handling.
        shadowOf(stitch).receiveResult(request.intent, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        looper.idle()
    }

    @Test
    fun seamAdjustRecutsBothPieces() {
        val (stitch, list) = open(0, 200, 400)
        val cuts = { vm(stitch).stitchBitmapDataList.value!!.map { it.top to it.height } }
        val untouched = cuts()
        // Touches without movement must leave every cut as it was.
        adjust(stitch, list, 0, listOf(0f), listOf(0f))
        assertEquals(untouched, cuts())
        assertEquals(listOf(375, 200, 225), vm(stitch).stitchedBitmapList.value!!.map { it.height })
        // The upper cut 50 rows up, the lower one 30 rows down
        adjust(stitch, list, 0, listOf(50f), listOf(-30f))
        val pieces = vm(stitch).stitchedBitmapList.value!!
        // Here one pixel of finger movement is one row. Piece 0 loses 50 rows (375 to 325), and
        // piece 1 loses 30 (200 to 170).
        assertEquals(listOf(325, 170, 225), pieces.map { it.height })
        // Piece 0 now ends at bitmap row 324, which is long-page row 244, and piece 1 begins at
        // row 325, so rows 245-324 are left out of the result.
        assertEquals(doc(7, 244), pieces[0].getPixel(7, 324))
        assertEquals(doc(7, 325), pieces[1].getPixel(7, 0))
        assertSame(pieces[1], (row(list, 1).imageView.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun cutsDraggedPastAWholePageKeepTenRows() {
        val (stitch, list) = open(0, 200, 400)
        // The first piece's cut pushed below its page, then back 100 rows: 110 rows stay
        adjust(stitch, list, 0, listOf(1000f, 900f), listOf())
        // The last piece's cut pulled above its page, then back 100 rows
        adjust(stitch, list, 1, listOf(), listOf(-1000f, -900f))
        // The drag is clamped to ten rows while it happens, so the 100-row move back counts from
        // the clamp: 10+100=110. The last piece therefore starts at 400-110=290 of its page.
        assertEquals(listOf(110, 200, 110), vm(stitch).stitchedBitmapList.value!!.map { it.height })
        assertEquals(290, vm(stitch).stitchBitmapDataList.value!![2].top)
    }

    @Test
    fun recycledRowShowsItsButtonsAgain() {
        val (_, list) = open(0, 200, 400)
        // The first row's holder bound for the last row, then for the first again, as on reuse.
        val holder = list.findViewHolderForAdapterPosition(0) as StitchAdapter.StitchViewHolder
        val buttons = { holder.binding.run { listOf(previousButton.visibility, nextButton.visibility) } }
        list.adapter!!.bindViewHolder(holder, 2)
        // When bound to the last row there is no next seam, so only the previous button shows.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), buttons())
        list.adapter!!.bindViewHolder(holder, 0)
        // Binding must reset both buttons, not only the one that changes.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), buttons())
    }

    @Test
    fun saveWritesOneJpegAndTheResultScreenActsOnIt() {
        val (stitch, _) = open(0, 200, 400)
        stitch.findViewById<View>(R.id.save_button).performClick()
        // Saving finishes asynchronously. peek leaves the Intent in place for the read below.
        waitFor { shadowOf(stitch).peekNextStartedActivity() != null }
        val result = shadowOf(stitch).nextStartedActivity
        assertEquals(LongScreenShotPreActivity::class.java.name, result.component!!.className)
        assertTrue(stitch.isFinishing)
        val path = result.getStringExtra("preview_path")!!
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path))
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, size)
        // Only the bounds are decoded: a JPEG as wide as a page and 80+720=800 rows tall, the
        // stacked pieces.
        assertEquals(listOf("image/jpeg", 320, 800), listOf(size.outMimeType, size.outWidth, size.outHeight))

        val pre = Robolectric.buildActivity(LongScreenShotPreActivity::class.java, result).setup().get()
        assertTrue(pre.findViewById<SubsamplingScaleImageView>(R.id.long_pre_photoView).hasImage())
        pre.findViewById<View>(R.id.long_delete).performClick()
        // Delete asks first, and confirming removes the file.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select_dialog_ok).performClick()
        assertFalse(File(path).exists())
    }

    @Test
    fun backAsksBeforeDiscardingTheEdits() {
        val (stitch, _) = open(0, 200, 400)
        // Back is sent as a key-down event followed by a key-up event, as a device would send it.
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { stitch.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        back()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否确定放弃编辑？", dialog.findViewById<TextView>(R.id.tv_select_dialog_message).text)
        dialog.findViewById<View>(R.id.tv_select_dialog_cancel).performClick()
        // Cancel closes the dialog and keeps the editor open.
        assertFalse(dialog.isShowing || stitch.isFinishing)
        back()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select_dialog_ok).performClick()
        assertTrue(stitch.isFinishing)
    }
}
