/*
 * These Robolectric tests drive MainActivity's gallery grid and the GalleryActivity pager against
 * the media store fake from GalleryFixtures. They cover listing, opening, sharing, editing and
 * deleting screenshots, and the retry path without storage permission. Each test scans its images,
 * opens the grid through openGrid, clicks views, and checks the intents, toasts and dialogs the
 * shadows record. Native graphics mode lets the fixtures encode real JPEG files.
 */
package com.belnofen.click.ido.screenshot

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belnofen.click.ido.screenshot.GalleryFixtures.installMediaStore
import com.belnofen.click.ido.screenshot.GalleryFixtures.scan
import com.belnofen.click.ido.screenshot.GalleryFixtures.sharedFile
import com.belnofen.click.ido.screenshot.GalleryFixtures.shot
import com.belnofen.click.ido.screenshot.GalleryFixtures.waitFor
import com.belnofen.click.ido.screenshot.activity.EditImgActivity
import com.belnofen.click.ido.screenshot.activity.GalleryActivity
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.adapter.ImageListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The main screen's gallery tab, once its grid holds [count] rows. */
    private fun openGrid(count: Int): Pair<MainActivity, RecyclerView> {
        // Granting storage permissions before the activity starts lets the grid load instead of
        // showing the empty retry view that the permission test expects.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.recyclerview)
        // waitFor keeps idling the main looper, so the grid holds every scanned file before
        // anything is read from it.
        waitFor { grid.adapter?.itemCount == count }
        // A RecyclerView only binds the holders it lays out, so an exact 480 × 2000 size gives
        // room for every row thumb looks up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 2000)
        return main to grid
    }

    /**
     * The cast throws if the position was not laid out or holds another item type.
     */
    private fun thumb(grid: RecyclerView, i: Int) = grid.findViewHolderForAdapterPosition(i) as ImageListAdapter.ImageViewHolder

    @Test
    fun gridShowsScreenshotsNewestFirstAndOpensThePager() {
        installMediaStore()
        // The seconds-ago values set the order newest first: broken (10 s) at position 0, wide (20
        // s) at 1, long (30 s) at 2.
        val long = shot("long.jpg", 120, 400, 30)
        val wide = shot("wide.jpg", 200, 150, 20)
        // An image file that no decoder reads passes the gallery's filters too.
        scan(File(wide).resolveSibling("broken.jpg").apply { writeBytes(ByteArray(40000) { 7 }) }, 10)
        val (main, grid) = openGrid(3)

        // There are three columns, and position 0 is a picture item even though its file does not
        // decode.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(ImageListAdapter.Companion.ItemType.ITEM_TYPE_IMG.ordinal, grid.adapter!!.getItemViewType(0))
        // Only position 2, the tall 120 × 400 image, shows its label.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { thumb(grid, it).textView.visibility })

        thumb(grid, 1).imageView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, opened.component!!.className)
        // The pager is told the grid position that was clicked.
        assertEquals(1, opened.getIntExtra("postion", -1))

        // Once its file is gone from disk, a click on a row starts nothing and only shows a toast.
        File(long).delete()
        thumb(grid, 2).imageView.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("图片已不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gridWithoutPermissionOffersRetryAlsoAfterTheScreenIsRecreated() {
        // Recreated as on rotation: the tabs' fragments come back from the saved state
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        // This test grants no permissions, so the tab shows its empty view with a retry button.
        waitFor { main.findViewById<View>(R.id.liner_empty)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.retry_permission).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // The test passes if the denied answer is handled without throwing; nothing is checked
        // afterwards.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
    }

    @Test
    fun pagerSharesEditsAndDeletesUntilEmpty() {
        installMediaStore()
        // older (20 s) sorts after newer (10 s), so grid position 0 is newer and position 1 is
        // older.
        val older = shot("older.jpg", 120, 300, 20)
        val newer = shot("newer.jpg", 120, 300, 10)
        val (main, grid) = openGrid(2)
        thumb(grid, 1).imageView.performClick()
        val opened = shadowOf(main).nextStartedActivity.also { shadowOf(app).clearNextStartedActivities() }
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, opened).setup().get()
        val title = gallery.findViewById<TextView>(R.id.gallery_title)
        val pager = gallery.findViewById<ViewPager>(R.id.viewPager)
        // The title is the one-based position over the count, and the pager opens at the clicked
        // position.
        assertEquals("2/2" to 1, title.text.toString() to pager.currentItem)
        pager.currentItem = 0
        assertEquals("1/2", title.text.toString())

        // With the pager moved to position 0, share and edit both act on newer.
        gallery.findViewById<View>(R.id.gallery_share).performClick()
        assertEquals(newer, sharedFile(gallery, 0xE9))

        gallery.findViewById<View>(R.id.gallery_edit).performClick()
        val edit = shadowOf(gallery).nextStartedActivity
        assertEquals(EditImgActivity::class.java.name to newer, edit.component!!.className to edit.getStringExtra("imagename"))

        // Back on position 1, the delete acts on older.
        pager.currentItem = 1
        gallery.findViewById<View>(R.id.gallery_delete).performClick()
        // The delete waits for a confirmation dialog, and only its OK view removes the file.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select_dialog_ok).performClick()
        assertFalse(File(older).exists())
        // The adapter count shrinks to 1 along with the title.
        assertEquals("1/1" to 1, title.text.toString() to pager.adapter!!.count)

        gallery.findViewById<View>(R.id.gallery_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select_dialog_ok).performClick()
        assertFalse(File(newer).exists())
        // Deleting the last picture shows the no-picture toast and finishes the pager.
        assertEquals(app.getString(R.string.no_picture), ShadowToast.getTextOfLatestToast())
        assertTrue(gallery.isFinishing)
        // The grid in MainActivity then drops to zero rows, so the deletion reaches the gallery
        // tab as well.
        waitFor { grid.adapter!!.itemCount == 0 }
    }
}
