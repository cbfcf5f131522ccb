/*
 * Covers the screens that act on a saved shot: the popup shown after a screenshot, the
 * long-screenshot result page, and the shared dialogs in CommonDialogs. Images reach these screens
 * in two ways: a file path in an Intent extra, and bitmaps held in AppViewModel (currentBitmap for
 * the popup, bitmaps for the merge), so the tests fill AppViewModel before start. Share, edit and
 * delete are checked through the shadow's started activities, the media scanner's saved paths,
 * toasts and the file system. start builds each activity with one String or Int extra.
 */
package com.belnofen.click.ido.screenshot

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belnofen.click.ido.screenshot.GalleryFixtures.appViewModel
import com.belnofen.click.ido.screenshot.GalleryFixtures.installMediaStore
import com.belnofen.click.ido.screenshot.GalleryFixtures.page
import com.belnofen.click.ido.screenshot.GalleryFixtures.sharedFile
import com.belnofen.click.ido.screenshot.GalleryFixtures.shot
import com.belnofen.click.ido.screenshot.GalleryFixtures.waitFor
import com.belnofen.click.ido.screenshot.activity.EditImgActivity
import com.belnofen.click.ido.screenshot.activity.LongScreenShotPreActivity
import com.belnofen.click.ido.screenshot.activity.ScreenshotPopupActivity
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.BitmapTrimUtil
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> start(cls: Class<T>, extra: String, value: Any) =
        Robolectric.buildActivity(cls, Intent(app, cls).apply { if (value is Int) putExtra(extra, value) else putExtra(extra, value as String) }).setup()

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /**
     * Presses OK on the latest dialog, which is the confirm dialog a delete opens.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select_dialog_ok).performClick()

    @Test
    fun popupShowsTheShotAndClosesSharesEditsDeletes() {
        installMediaStore()
        val path = shot("shot.jpg", 120, 300, 5)
        val cls = ScreenshotPopupActivity::class.java
        // Without a bitmap in AppViewModel the popup cannot load, so it shows a toast and finishes
        // even though the file exists.
        assertTrue(start(cls, "imagename", path).get().isFinishing)
        assertEquals(app.getString(R.string.failed_to_load_img), ShadowToast.getTextOfLatestToast())

        appViewModel().currentBitmap.value = Bitmap.createBitmap(120, 300, Bitmap.Config.ARGB_8888)
        start(cls, "imagename", path).get().let {
            assertTrue(it.findViewById<SubsamplingScaleImageView>(R.id.pop_image).hasImage())
            click(it, R.id.pop_close)
            assertTrue(it.isFinishing)
        }
        start(cls, "imagename", path).get().let {
            click(it, R.id.pop_share_layout)
            assertEquals(path, sharedFile(it, 222))
            // The chooser result is delivered by hand, and a RESULT_OK return closes the popup.
            shadowOf(it).receiveResult(Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, null)
            assertTrue(it.isFinishing)
        }
        // Opened again for a newer shot while it still shows this one: the buttons act on the newer
        start(cls, "imagename", File(app.cacheDir, "older.jpg").path).apply { newIntent(Intent(app, cls).putExtra("imagename", path)) }.get().let {
            click(it, R.id.pop_edit_layout)
            val edit = shadowOf(it).nextStartedActivity
            // Edit opens the editor for the newer path, marked as coming from the popup.
            assertEquals(listOf(EditImgActivity::class.java.name, path, true), listOf(edit.component!!.className, edit.getStringExtra("imagename"), edit.getBooleanExtra("is_pop", false)))
            assertTrue(it.isFinishing)
        }
        // A file the media scanner can't index is still offered to share
        shadowOf(app).clearNextStartedActivities()
        start(cls, "imagename", File(app.cacheDir, "shot.webp").path).get().let {
            click(it, R.id.pop_share_layout)
            // Sharing this file is asynchronous, so the test waits for the chooser to be started
            // for a result.
            waitFor { shadowOf(it).peekNextStartedActivityForResult() != null }
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(it).nextStartedActivityForResult.intent.action)
        }
        val popup = start(cls, "imagename", path)
        click(popup.get(), R.id.pop_delete_layout)
        confirmDialog()
        assertFalse(File(path).exists())
        assertEquals(app.getString(R.string.delete_succeed), ShadowToast.getTextOfLatestToast())
        assertTrue(popup.get().isFinishing)
        popup.pause().stop().destroy()
        // Once the popup is destroyed, AppViewModel's path list must become empty, since the only
        // shot is gone.
        waitFor { appViewModel().paths.value?.isEmpty() == true }
    }

    @Test
    fun longResultMergesSavesAndSharesEditsDeletes() {
        installMediaStore()
        val cls = LongScreenShotPreActivity::class.java
        start(cls, "red_view_index", 40).get().let {
            // No bitmaps were provided, so the page reports a load error and OK simply closes it.
            assertEquals("加载图片错误", ShadowToast.getTextOfLatestToast())
            click(it, R.id.long_pre_ok)
            assertTrue(it.isFinishing)
        }

        // Pages scrolled by 200 rows: each repeat begins 58 rows into the next page, below the red
        // line (40) but above the field's start value (100), which the activity must replace.
        BitmapTrimUtil.margin = 100
        // These are three pages scrolled by 200 rows. The first gives 300 rows and each later page
        // gives 200 new rows, so the merge checked below is 300+200+200=700 rows tall at the page
        // width of 60.
        appViewModel().bitmaps.value = arrayListOf(page(0), page(200), page(400))
        val long = start(cls, "red_view_index", 40).get()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.findViewById<ProgressBar>(R.id.pb_progress_dialog) != null)
        // Merging and saving run while the progress dialog shows, and the dialog closes when they
        // are done.
        waitFor { !progress.isShowing }
        // single() requires exactly one saved file.
        val saved = ShadowMediaScannerConnection.getSavedPaths().single()
        assertTrue(saved.startsWith(ScreenshotFileUtils.getScreenshotDir() + "Long_Screenshot_"))
        assertEquals("60x700", BitmapSaver.getImageSize(saved).toString())
        assertTrue(long.findViewById<SubsamplingScaleImageView>(R.id.long_pre_photoView).hasImage())
        // The source bitmaps are cleared once they are merged.
        assertTrue(appViewModel().bitmaps.value!!.isEmpty())

        click(long, R.id.long_share)
        assertEquals(saved, sharedFile(long, 233))
        click(long, R.id.long_edit)
        val edit = shadowOf(long).nextStartedActivity
        assertEquals(EditImgActivity::class.java.name to saved, edit.component!!.className to edit.getStringExtra("imagename"))
        // Opening the editor closes the result page. The delete below still acts on the same file.
        assertTrue(long.isFinishing)
        click(long, R.id.long_delete)
        confirmDialog()
        assertFalse(File(saved).exists())
        assertEquals(app.getString(R.string.delete_file_succeed), ShadowToast.getTextOfLatestToast())

        // A single page is saved as it is, and the buttons act on that file
        appViewModel().bitmaps.value = arrayListOf(page(0))
        shadowOf(app).clearNextStartedActivities()
        start(cls, "red_view_index", 40).get().let {
            click(it, R.id.long_share)
            // A single page is not merged, so the shared file keeps its 60x300 size.
            assertEquals("60x300", BitmapSaver.getImageSize(sharedFile(it, 233)).toString())
        }
    }

    @Test
    fun dialogsOpenWithTheirLayoutsAndCallBack() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // The listener records each callback so that their order can be checked at the end.
        CommonDialogs.showConfirmDialog(host, "删除", "确定删除？", "确定", "取消", true, object : CommonDialogs.DialogClickListener {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        })
        val confirm = ShadowDialog.getLatestDialog()
        val ids = listOf(R.id.view_select_dialog_title, R.id.tv_select_dialog_message, R.id.tv_select_dialog_ok, R.id.tv_select_dialog_cancel)
        // The title, the message and both button texts each land in their own view, in argument
        // order.
        assertEquals("删除 确定删除？ 确定 取消", ids.joinToString(" ") { confirm.findViewById<TextView>(it).text })
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.iv_dialog_icon).visibility)
        // OK then cancel on the same dialog both run their callbacks, and dismissDialog then
        // closes the dialog.
        confirm.findViewById<View>(R.id.tv_select_dialog_ok).performClick()
        confirm.findViewById<View>(R.id.tv_select_dialog_cancel).performClick()
        CommonDialogs.dismissDialog()
        assertFalse(confirm.isShowing)

        // Without a listener the buttons do nothing
        CommonDialogs.showConfirmDialog(host, "删除", "确定删除？", "确定", "取消", false, null)
        // With a null listener both clicks must pass without throwing.
        listOf(R.id.tv_select_dialog_ok, R.id.tv_select_dialog_cancel).forEach { ShadowDialog.getLatestDialog().findViewById<View>(it).performClick() }

        CommonDialogs.showMessageDialog(host, "加载中...")
        assertEquals("加载中...", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_message).text)
        val bar = CommonDialogs.showProgressDialog(host, "正在计算中...")
        // showProgressDialog returns the ProgressBar inside the dialog it shows.
        assertEquals(bar, ShadowDialog.getLatestDialog().findViewById<ProgressBar>(R.id.pb_progress_dialog))
        CommonDialogs.showImageDialog(host) { calls += "guide closed" }
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.findViewById<View>(R.id.dialog_img_iv) != null)
        // The image dialog's cancel control runs the callback that was passed in.
        guide.findViewById<View>(R.id.tv_big_image_cancel).performClick()
        assertEquals(listOf("confirm", "cancel", "guide closed"), calls)
    }
}
