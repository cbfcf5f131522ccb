/*
 * Hosts GalleryFragment, ListImgFragment and ImageListFragment in MainActivity against the media
 * store installed by GalleryFixtures. Each test checks that a grid lists the shots it can see. To
 * tap a row, the grid is measured and laid out at 480 x 800 so view holders exist, and the started
 * intent is read from the activity's shadow. Tests cover the storage permission prompt, relisting
 * on the images-changed broadcast, the empty view without image access, and relisting after a
 * detach and attach.
 */
package com.belnofen.click.ido.screenshot.fragment

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.click.ido.screenshot.GalleryFixtures.installMediaStore
import com.belnofen.click.ido.screenshot.GalleryFixtures.shot
import com.belnofen.click.ido.screenshot.GalleryFixtures.waitFor
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.GalleryActivity
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.ShowImgActivity
import com.belnofen.click.ido.screenshot.imagelist.ImageListFragment
import com.belnofen.click.ido.screenshot.util.StatEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryFragmentsJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The fixture media store is installed before each test.
        installMediaStore()
    }

    private fun host(fragment: Fragment) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // commitNow makes the fragment's view exist as soon as host returns.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** Taps the image of the grid's row at pos and returns what was started. */
    private fun tap(main: MainActivity, grid: RecyclerView, pos: Int): Intent {
        // A RecyclerView that has not been laid out has no view holders, and the lookup below
        // would then return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.list_item_img).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun galleryFragmentAsksForStorageThenListsRefreshesAndOpensTheViewer() {
        val g1 = shot("g1.jpg", 200, 200, 20)
        shot("g2.jpg", 200, 200, 10)
        val fragment = GalleryFragment.newInstance()
        val main = host(fragment)
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.image_recyclerView)
        // Without storage access the grid gets no adapter, and a permission request is made
        // instead.
        assertNull(grid.adapter)
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros answers every permission with PERMISSION_GRANTED, whose value is 0.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        waitFor { grid.adapter?.itemCount == 2 }
        val started = tap(main, grid, 1)
        assertEquals(ShowImgActivity::class.java.name, started.component!!.className)
        // Tapping row 1 opens the viewer at that position under the "postion" key.
        assertEquals(1, started.getIntExtra("postion", -1))

        File(g1).delete()
        // Deleting one file and sending the images-changed broadcast must shrink the grid to one
        // row.
        app.sendBroadcast(Intent(StatEvents.AppConstants.imagesChangedAction()))
        waitFor { grid.adapter?.itemCount == 1 }
    }

    @Test
    fun listImgFragmentShowsItsEmptyViewWithoutImageAccessElseListsAndOpensTheGallery() {
        shot("l1.jpg", 200, 200, 10)
        var emptyTapped = false
        val denied = ListImgFragment().apply { setClickListener { emptyTapped = true } }
        host(denied)
        // Without READ_MEDIA_IMAGES the empty layout shows, and tapping its text calls the
        // fragment's click listener.
        assertEquals(View.VISIBLE, denied.requireView().findViewById<View>(R.id.empty_layout).visibility)
        denied.requireView().findViewById<View>(R.id.empty_txt).performClick()
        assertTrue(emptyTapped)

        // With the permission granted, a fresh fragment lists the single shot and hides the empty
        // layout.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val granted = ListImgFragment()
        val main = host(granted)
        val grid = granted.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { grid.adapter?.itemCount == 1 }
        assertEquals(View.GONE, granted.requireView().findViewById<View>(R.id.empty_layout).visibility)
        val started = tap(main, grid, 0)
        assertEquals(GalleryActivity::class.java.name, started.component!!.className)
        // This grid opens GalleryActivity rather than the viewer, passing position 0.
        assertEquals(0, started.getIntExtra("postion", -1))
    }

    @Test
    fun bothGridsListAgainWhenTheirViewIsRebuilt() {
        shot("r1.jpg", 200, 200, 10)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each fragment is paired with the id of its own grid.
        for ((fragment, grid) in listOf(ListImgFragment() to R.id.recycler_view, ImageListFragment() to R.id.recyclerview)) {
            val main = host(fragment)
            waitFor { fragment.requireView().findViewById<RecyclerView>(grid).adapter?.itemCount == 1 }
            // As on a return from the back stack: the view goes, the fragment stays
            main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
            // The rebuilt view must list the same shot again.
            waitFor { fragment.requireView().findViewById<RecyclerView>(grid).adapter?.itemCount == 1 }
        }
    }
}
