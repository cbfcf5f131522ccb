/*
 * Exercises ShowImgActivity on PNGs under external storage, each red on its left half and blue on
 * its right. The width-to-height ratio of the crop view's output, and the colours of saved files,
 * reveal what each action did. The activity is opened either by an index into the shared view
 * model's paths list or by an image path. waitFor pumps the main looper for up to ten seconds
 * until a condition holds. Tests cover the title and ratio in each open mode, sharing through the
 * file provider, confirmed deletion with its broadcast, crop ratios, flips and rotations, and
 * saves that add to paths.
 */
package com.belnofen.click.ido.screenshot.activity

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.belnofen.click.ido.screenshot.GalleryFixtures.appViewModel
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.util.StatEvents
import com.isseiaoki.simplecropview.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowImgJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val paths get() = appViewModel().paths

    /** A w x h PNG: left half red, right half blue. */
    private fun image(name: String, w: Int = 200, h: Int = 100): String {
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // clipRect after the red fill limits the blue fill to the right half.
        Canvas(b).apply { drawColor(Color.RED); clipRect(w / 2, 0, w, h); drawColor(Color.BLUE) }
        val f = File(Environment.getExternalStorageDirectory(), "Pictures/$name.png")
        f.parentFile!!.mkdirs()
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f.path
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // The condition is checked again so that a timeout fails the test.
        assertTrue(cond())
    }

    private fun start(intent: Intent.() -> Unit) =
        Robolectric.buildActivity(ShowImgActivity::class.java, Intent(app, ShowImgActivity::class.java).apply(intent)).setup()

    private fun open(intent: Intent.() -> Unit): ShowImgActivity =
        start(intent).get().also { a -> if (!a.isFinishing) waitFor { crop(a).drawable != null } }

    private fun crop(a: ShowImgActivity) = a.findViewById<CropImageView>(R.id.cropImageView)
    /**
     * The looper is idled after each click so posted work finishes before the next click.
     */
    private fun click(a: ShowImgActivity, vararg ids: Int) = ids.forEach { a.findViewById<View>(it).performClick(); ShadowLooper.idleMainLooper() }
    private fun ratio(b: Bitmap?) = b!!.width.toFloat() / b.height
    private fun dialogButton(ok: Boolean) =
        ShadowDialog.getLatestDialog().findViewById<View>(if (ok) R.id.tv_select_dialog_ok else R.id.tv_select_dialog_cancel).performClick()

    @Test
    fun opensByListIndexOrByPathAndClosesWithNeither() {
        paths.value = arrayListOf(image("a", 100, 100), image("b", 300, 100), image("c"))
        // The key is spelled "postion" as the activity reads it. Index 1 picks the 300 x 100
        // image, giving the title "2/3" and a ratio of 3.
        val byIndex = open { putExtra("postion", 1) }
        assertEquals("2/3", byIndex.findViewById<TextView>(R.id.show_activity_title).text.toString())
        assertEquals(3f, ratio(crop(byIndex).getCroppedBitmap()), 0.05f)

        val byPath = open { putExtra("imagename", image("d", 100, 200)) }
        // Opened by path, the title stays empty.
        assertEquals("", byPath.findViewById<TextView>(R.id.show_activity_title).text.toString())
        assertEquals(0.5f, ratio(crop(byPath).getCroppedBitmap()), 0.05f)

        val unreadable = start { putExtra("imagename", File(app.cacheDir, "none.png").path) }.get()
        waitFor { unreadable.isFinishing }
        assertEquals(app.getString(R.string.failed_open_picture), ShadowToast.getTextOfLatestToast())
        // The toast is reset so the next check cannot pass on this toast.
        ShadowToast.reset()

        val neither = open {}
        assertTrue(neither.isFinishing)
        // With neither extra, the activity finishes during setup with the same toast.
        assertEquals(app.getString(R.string.failed_open_picture), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharesThroughFileProviderAndDeletesOnlyAfterConfirm() {
        val path = image("share")
        val controller = start { putExtra("imagename", path) }
        val a = controller.get()
        waitFor { crop(a).drawable != null }
        click(a, R.id.share_item_layout)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(StatEvents.AppConstants.fileProviderAuthority(), uri.authority)
        // The stream URI must use the provider's authority and read back exactly the file's bytes.
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(File(path).readBytes()))

        click(a, R.id.delete_item_layout)
        dialogButton(ok = false)
        assertTrue(File(path).exists())
        // Cancel in the confirm dialog keeps both the file and the activity.
        assertFalse(a.isFinishing)
        click(a, R.id.delete_item_layout)
        dialogButton(ok = true)
        assertFalse(File(path).exists())
        assertTrue(a.isFinishing)
        controller.pause().stop().destroy()
        // The refresh broadcast must be the last one sent by the time the activity is destroyed.
        assertEquals(StatEvents.AppConstants.refreshAction(), shadowOf(app).broadcastIntents.last().action)
    }

    @Test
    fun cropsAtEachRatioCancelsAndSaves() {
        // paths starts empty so a save leaves exactly one entry.
        paths.value = arrayListOf()
        val a = open { putExtra("imagename", image("crop")) }
        click(a, R.id.edit_layout, R.id.cutLayout)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ok_img).visibility)
        // Each button must give its own output ratio. The first gives 2, the 200 x 100 picture's
        // own shape.
        for ((id, r) in listOf(R.id.cut_item_custom to 2f, R.id.cut_one_custom to 1f, R.id.cut_two_custom to 2f / 3, R.id.cut_three_custom to 16f / 9)) {
            click(a, id)
            assertEquals(r, ratio(crop(a).getCroppedBitmap()), 0.05f)
        }
        click(a, R.id.cancel_img)
        // Cancel restores the 2:1 picture and keeps the save action hidden.
        assertEquals(2f, crop(a).drawable.run { intrinsicWidth.toFloat() / intrinsicHeight }, 0.05f)
        assertEquals(View.GONE, a.findViewById<View>(R.id.save_text).visibility)

        // Confirming a 1:1 crop reveals the save action, and saving appends a square image to
        // paths.
        click(a, R.id.cutLayout, R.id.cut_one_custom, R.id.ok_img)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.save_text).visibility)
        click(a, R.id.save_text)
        val saved = paths.value!!.single()
        assertEquals(1f, ratio(BitmapFactory.decodeFile(saved)), 0.05f)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.bottom_share_edit).visibility)
    }

    @Test
    fun flipsAndRotatesThenSavesWhenBackIsConfirmed() {
        paths.value = arrayListOf()
        val a = open { putExtra("imagename", image("rotate")) }
        // Mirror, turn right and confirm. Back then asks whether to save, and OK saves.
        click(a, R.id.edit_layout, R.id.rotateLayout, R.id.l_r_layout, R.id.turn_right, R.id.ok_img)
        click(a, R.id.back_img)
        dialogButton(ok = true)
        val saved = BitmapFactory.decodeFile(paths.value!!.single())
        // red|blue mirrored to blue|red, then turned clockwise: blue on top, red below
        assertEquals(0.5f, ratio(saved), 0.05f)
        assertTrue(Color.blue(saved.getPixel(saved.width / 2, saved.height / 4)) > 200)
        assertTrue(Color.red(saved.getPixel(saved.width / 2, saved.height * 3 / 4)) > 200)
        // After this save the activity stays open and its title is empty.
        assertFalse(a.isFinishing)
        assertEquals("", a.findViewById<TextView>(R.id.show_activity_title).text.toString())
    }
}
