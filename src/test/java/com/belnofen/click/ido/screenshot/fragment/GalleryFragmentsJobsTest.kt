package com.belnofen.click.ido.screenshot.fragment

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.GalleryActivity
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.ShowImgActivity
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryFragmentsJobsTest {
    /** Stands in for the system media store, which Robolectric does not host: it lists the files the test made. */
    class MediaStoreProvider : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                files.forEach { f ->
                    addRow(projection!!.map {
                        when (it) { MediaStore.MediaColumns.DATA -> f.path; MediaStore.MediaColumns.MIME_TYPE -> "image/png"
                            MediaStore.MediaColumns.SIZE -> f.length(); else -> 0 }
                    })
                }
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object { var files = mutableListOf<File>() }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** A noise PNG, large enough (over 30 000 bytes) for the app's list to keep it. */
    private fun image(name: String) = File(Environment.getExternalStorageDirectory(), "DCIM/$name.png").also { f ->
        f.parentFile!!.mkdirs()
        val r = Random(name.hashCode())
        val b = Bitmap.createBitmap(IntArray(200 * 200) { r.nextInt() or (0xff shl 24) }, 200, 200, Bitmap.Config.ARGB_8888)
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Before
    fun setUp() {
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        assertTrue(cond())
    }

    private fun host(fragment: Fragment) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** Taps the image of the grid's row at pos and returns what was started. */
    private fun tap(main: MainActivity, grid: RecyclerView, pos: Int): Intent {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.list_item_img).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun galleryFragmentAsksForStorageThenListsRefreshesAndOpensTheViewer() {
        files = mutableListOf(image("g1"), image("g2"))
        val fragment = GalleryFragment.newInstance()
        val main = host(fragment)
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.image_recyclerView)
        assertNull(grid.adapter)
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        shadowOf(app).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        waitFor { grid.adapter?.itemCount == 2 }
        val started = tap(main, grid, 1)
        assertEquals(ShowImgActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("postion", -1))

        files.removeAt(0).delete()
        app.sendBroadcast(Intent(StatEvents.AppConstants.imagesChangedAction()))
        waitFor { grid.adapter?.itemCount == 1 }
    }

    @Test
    fun listImgFragmentShowsItsEmptyViewWithoutImageAccessElseListsAndOpensTheGallery() {
        files = mutableListOf(image("l1"))
        var emptyTapped = false
        val denied = ListImgFragment().apply { setClickListener { emptyTapped = true } }
        host(denied)
        assertEquals(View.VISIBLE, denied.requireView().findViewById<View>(R.id.empty_layout).visibility)
        denied.requireView().findViewById<View>(R.id.empty_txt).performClick()
        assertTrue(emptyTapped)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val granted = ListImgFragment()
        val main = host(granted)
        val grid = granted.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { grid.adapter?.itemCount == 1 }
        assertEquals(View.GONE, granted.requireView().findViewById<View>(R.id.empty_layout).visibility)
        val started = tap(main, grid, 0)
        assertEquals(GalleryActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("postion", -1))
    }
}
