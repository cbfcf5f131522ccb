/*
 * Shows a long screenshot for review and lets the user share, edit or delete it. On launch,
 * loadImages either displays an image that is already saved and named in the intent, or takes the
 * captured bitmaps from the shared AppViewModel. It saves a single bitmap directly and stitches
 * several in ImageMergeTask off the main thread. Each path that finds an image sets imagePath,
 * which the share, edit and delete handlers then act on. After a merge the view model's bitmaps
 * are cleared and a full-screen video ad may be loaded; onDestroy releases that ad and asks the
 * view model to reload images unless the file was deleted.
 */
package com.belnofen.click.ido.screenshot.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import api.ttfullvideo.FullVideo_API_TT

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dotools.toutiaolibrary.TT_FullVideo
import com.dotools.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel
import com.belnofen.click.ido.screenshot.util.BitmapTrimUtil
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.SystemUtil
import common.util.ads.AdsUtils

class LongScreenShotPreActivity : BaseActivity() {
    /**
     * Stays false when the screen closes through back or edit, so those exits trigger the reload
     * in onDestroy.
     */
    private var deleted = false
    private val viewModel: AppViewModel by lazy { appViewModel }
    /**
     * Created only after a merge completes and ads are allowed; it stays null until then, so
     * onDestroy checks it before releasing it.
     */
    private var fullVideoAd: TT_FullVideo? = null
    override fun onDestroy() {
        super.onDestroy()
        // deleted is set only after a successful delete; otherwise the view model reloads its
        // images on exit.
        if (!deleted) {
            viewModel.loadImages(applicationContext)
        }
        if (fullVideoAd != null) {
            fullVideoAd!!.onDestroy()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_long_screenshot_pre
    }

    /**
     * Wires the four buttons to their handlers, then loads the image named by or captured for the
     * launching intent.
     */
    override fun initViews() {
        findViewById<TextView>(R.id.long_pre_ok).setOnClickListener { v -> onBackClick(v) }
        findViewById<TextView>(R.id.long_share).setOnClickListener { v -> onShareClick(v) }
        findViewById<TextView>(R.id.long_edit).setOnClickListener { v -> onEditClick(v) }
        findViewById<TextView>(R.id.long_delete).setOnClickListener { v -> onDeleteClick(v) }
        initPage()
    }

    private fun initPage() {
        UMPostUtils.onEvent(applicationContext, "long_screenshot_save_page_show")
        loadImages(intent)
    }

    /**
     * The listener only logs errors and reports show and click events; completion, skip and close
     * are ignored.
     */
    private fun loadFullVideoAd() {
        fullVideoAd = TT_FullVideo()
        if (fullVideoAd != null) {
            fullVideoAd!!.LoadTTFullVideo(this, "YOUR_TT_APP_ID",
                    "YOUR_TT_FULL_VIDEO_ID", 1,
                    1, false, 1, object : FullVideo_API_TT.TTFullVideoListener {
                override fun onError(code: Int, message: String) {
                    Log.e("LongVideoError", "$message--$code")
                }

                override fun onVideoComplete() {}
                override fun onSkippedVideo() {}
                override fun onObShow() {
                    UMPostUtils.onEvent(applicationContext, "long_finish_halfscreen_chaping_show")
                }

                override fun onObVideoBarClick() {
                    UMPostUtils.onEvent(applicationContext, "long_finish_halfscreen_caping_click")
                }

                override fun onObClose() {}
            })
        }
    }

    /**
     * Passed to BitmapTrimUtil as its margin before a merge; it defaults to 0 when the intent
     * lacks the extra.
     */
    private var redViewIndex = 0
    /**
     * The file that holds the saved or merged image, and the file that share, edit and delete act
     * on; it keeps its previous value when no image is found.
     */
    private var imagePath = ""
    private fun loadImages(intent: Intent) {
        redViewIndex = intent.getIntExtra("red_view_index", 0)
        // A long image already saved elsewhere (the stitch editor) is shown and acted on as it is.
        intent.getStringExtra("preview_path")?.let {
            imagePath = it
            findViewById<SubsamplingScaleImageView>(R.id.long_pre_photoView).setImage(ImageSource.uri(it))
            return
        }
        // A null or empty list only raises a toast, and no file name is made.
        if (viewModel.bitmaps.value == null || viewModel.bitmaps.value!!.size <= 0) {
            Toast.makeText(applicationContext, "加载图片错误", Toast.LENGTH_SHORT).show()
        } else {
            // A fresh file name in the screenshot directory for the new long image.
            imagePath = ScreenshotFileUtils.getScreenshotDir() + ScreenshotFileUtils.newLongScreenshotName()
            val bitmaps = viewModel.bitmaps.value!!
            // A single bitmap needs no merge: it is saved to imagePath as it is and shown.
            if (bitmaps.size > 1) {
                ImageMergeTask().execute(viewModel.bitmaps.value!!)
            } else {
                BitmapSaver.saveBitmap(bitmaps[0], imagePath, Bitmap.CompressFormat.JPEG)
                // The file is registered through scanFile right after saving, as the merge path
                // also does on success.
                ScreenshotFileUtils.scanFile(applicationContext, imagePath)
                findViewById<SubsamplingScaleImageView>(R.id.long_pre_photoView)
                        .setImage(ImageSource.bitmap(viewModel.bitmaps.value!![0]))
            }
        }
    }

    // Stitches the captured screenshots into one image and saves it to imagePath
    @SuppressLint("StaticFieldLeak")
    private inner class ImageMergeTask : AsyncTask<ArrayList<Bitmap>, Int?, Bitmap?>() {
        private var imageCount = 0
        private var progressBar: ProgressBar? = null
        override fun onPreExecute() {
            super.onPreExecute()
            progressBar = CommonDialogs.showProgressDialog(this@LongScreenShotPreActivity, "正在计算中...")
            // Set on the main thread before doInBackground runs, so every trimAndMerge call in
            // this task sees the same redViewIndex.
            BitmapTrimUtil.margin = redViewIndex
        }

        /**
         * Folds the list from left to right: the first two bitmaps are merged, then each later
         * bitmap is merged onto the running result. With four bitmaps it merges 0 and 1, reports
         * 50 and merges index 2, then reports 75 and merges index 3. A null result stops the loop
         * and skips saving, and any exception also yields null. At least two bitmaps are needed,
         * which loadImages ensures by taking this path only for more than one.
         */
        override fun doInBackground(vararg params: ArrayList<Bitmap>): Bitmap? {
            if (imageCount == 0) {
                imageCount = params[0].size
            }
            publishProgress(10)
            var resultImage: Bitmap?
            try {
                resultImage = BitmapTrimUtil.trimAndMerge(params[0][0], params[0][1])
                var i = 2
                while (i < params[0].size) {
                    // Progress uses i before it is incremented, so it peaks at (size-1)/size,
                    // below 100, until the dialog is dismissed.
                    publishProgress((i / params[0].size.toDouble() * 100).toInt())
                    i++
                    if (resultImage == null) {
                        break
                    }
                    resultImage = BitmapTrimUtil.trimAndMerge(resultImage, params[0][i - 1])
                }
                if (resultImage != null) {
                    BitmapSaver.saveBitmap(resultImage, imagePath, Bitmap.CompressFormat.JPEG)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultImage = null
            }
            return resultImage
        }

        /**
         * Runs on the main thread. On success the view shows the saved file rather than the bitmap
         * in memory, and the bitmaps are cleared from the view model whether or not the merge
         * succeeded.
         */
        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            CommonDialogs.dismissDialog()
            if (result != null) {
                findViewById<SubsamplingScaleImageView>(R.id.long_pre_photoView)
                        .setImage(ImageSource.uri(imagePath))
                ScreenshotFileUtils.scanFile(applicationContext, imagePath)
            } else {
                Toast.makeText(applicationContext, "图片加载出错,请重试", Toast.LENGTH_SHORT).show()
            }
            viewModel.clearBitmaps()
            // The ad loads only when both the general ads check and the GDT status check pass.
            if (AdsUtils.canShowAds(applicationContext)) {
                if (KGSManager.getKGStatus(KGSManager.GDT, applicationContext)) {
                    loadFullVideoAd()
                }
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            if (progressBar != null) {
                // Each publishProgress call in this task passes one non-null percentage, so
                // values[0] is set.
                progressBar!!.progress = values[0]!!
            }
        }
    }

    /**
     * Shares imagePath with request code 233; any exception from the tracking or the sharing call
     * becomes a failure toast.
     */
    private fun onShareClick(v: View) {
        try {
            UMPostUtils.onEvent(applicationContext, "long_screenshot_save_share_click")
            SystemUtil.shareImage(this, imagePath, 233)
        } catch (e: Exception) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hands imagePath to EditImgActivity under the extra "imagename" and closes this screen;
     * deleted stays false, so onDestroy reloads the view model's images.
     */
    private fun onEditClick(v: View) {
        UMPostUtils.onEvent(applicationContext, "long_screenshot_save_edit_click")
        val intent = Intent(applicationContext, EditImgActivity::class.java)
        intent.putExtra("imagename", imagePath)
        startActivity(intent)
        finish()
    }

    /**
     * Deletion runs only after confirmation. On success the flag is set before finish, so
     * onDestroy skips the reload. On failure a toast is shown and the screen stays open, and
     * exceptions are only printed.
     */
    private fun onDeleteClick(v: View) {
        UMPostUtils.onEvent(applicationContext, "long_screenshot_save_delete_click")
        CommonDialogs.showConfirmDialog(this, resources.getString(R.string.delete_text),
                resources.getString(R.string.isdelete),
                resources.getString(R.string.ok_text), resources.getString(R.string.cancel_text),
                false, object : CommonDialogs.DialogClickListener {
            override fun onConfirm() {
                CommonDialogs.dismissDialog()
                try {
                    if (ScreenshotFileUtils.deleteAndNotify(imagePath, applicationContext)) {
                        deleted = true
                        Toast.makeText(applicationContext, resources.getString(R.string.delete_file_succeed), Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@LongScreenShotPreActivity, resources.getString(R.string.delete_file_faield), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancel() {
                CommonDialogs.dismissDialog()
            }
        })
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Pause and resume are forwarded to UMPostUtils alongside the normal lifecycle calls.
     */
    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    /**
     * A new intent delivered to this instance repeats loadImages, overwriting redViewIndex and
     * imagePath; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            loadImages(intent)
        }
    }
}
