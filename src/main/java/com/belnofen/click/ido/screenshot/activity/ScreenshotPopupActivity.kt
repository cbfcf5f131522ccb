/*
 * Previews a screenshot bitmap read from AppViewModel's currentBitmap and offers close, share,
 * edit and delete for the file named by the imagename extra. When no bitmap is present, it shows
 * the launcher icon, toasts a load failure and finishes. A successful delete sets a flag, and
 * onDestroy reads that flag to ask the view model to reload the image list. Returning from sharing
 * closes the screen.
 */
package com.belnofen.click.ido.screenshot.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.SystemUtil
import device.rom.util.DeviceUtils

/**
 * 展示截图预览
 */
class ScreenshotPopupActivity :BaseActivity(){

    /**
     * Obtained from appViewModel on first use.
     */
    private val viewModel: AppViewModel by lazy { appViewModel }
    /**
     * Empty until initViews reads the imagename extra; share, edit and delete all act on this
     * path.
     */
    private var imagePath: String = ""
    /**
     * Set only after a successful delete, and read in onDestroy.
     */
    private var deleted = false
    /**
     * Each view is looked up on first access, so none may be touched before the layout is set.
     */
    private val pop_image by lazy { findViewById<SubsamplingScaleImageView>(R.id.pop_image) }
    private val pop_close by lazy { findViewById<View>(R.id.pop_close) }
    private val pop_share_layout by lazy { findViewById<View>(R.id.pop_share_layout) }
    private val pop_edit_layout by lazy { findViewById<View>(R.id.pop_edit_layout) }
    private val pop_delete_layout by lazy { findViewById<View>(R.id.pop_delete_layout) }


    override fun initViews() {
        if (viewModel.currentBitmap.value != null) {
            // The !! throws if the view model holds a bitmap but the launch intent has no
            // imagename extra.
            imagePath = intent.getStringExtra("imagename")!!
            init()
        }else{
            pop_image.setImage(ImageSource.resource(R.mipmap.ic_launcher))
            Toast.makeText(applicationContext, resources.getString(R.string.failed_to_load_img), Toast.LENGTH_SHORT).show()
            finish()
        }

        // Logged on both branches, including the failure branch that finishes at once.
        UMPostUtils.onEvent(applicationContext, "preview_show");
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs setup so a repeated launch shows the current bitmap and acts on its file.
        if (intent != null) {
            // Without setIntent, the intent read in initViews would still be the first launch's,
            // with its old imagename.
            setIntent(intent)
            initViews()
        }
    }

    private fun init() {
        // 展示图片
        pop_image.setImage(ImageSource.bitmap(viewModel.currentBitmap.value!!))
        // 关闭按钮
        pop_close.setOnClickListener { finish() }
        // 分享按钮
        pop_share_layout.setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "preview_share_click");
            // 222 is the request code that onActivityResult matches to close this screen after
            // sharing.
            SystemUtil.shareImage(this@ScreenshotPopupActivity, imagePath, 222)
        }
        // 编辑按钮
        pop_edit_layout.setOnClickListener {
            // Disabling the button stops a second tap from starting another editor before finish
            // takes effect.
            pop_edit_layout.isEnabled = false
            UMPostUtils.onEvent(applicationContext, "preview_edit_click");
            val editIntent = Intent(this@ScreenshotPopupActivity, EditImgActivity::class.java)
            editIntent.putExtra("imagename", imagePath)
            editIntent.putExtra("is_pop", true)
            startActivity(editIntent)
            finish()
        }
        // 删除按钮
        pop_delete_layout.setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "preview_delete_click");
            val title = resources.getString(R.string.delete_text)
            val msg = resources.getString(R.string.isdelete)
            val confirmBtnText = resources.getString(R.string.ok_text)
            val cancelBtnText = resources.getString(R.string.cancel_text)

            CommonDialogs.showConfirmDialog(
                this,
                title,
                msg,
                confirmBtnText,
                cancelBtnText,
                false, object : CommonDialogs.DialogClickListener {

                    override fun onCancel() {
                        UMPostUtils.onEvent(applicationContext, "preview_cancel_popup_click");
                        CommonDialogs.dismissDialog()
                    }

                    // deleteAndNotify returns whether the file was removed, and only on true is
                    // deleted set and the screen finished.
                    override fun onConfirm() {
                        UMPostUtils.onEvent(applicationContext, "preview_delete_popup_click");
                        // 开始删除
                        if (ScreenshotFileUtils.deleteAndNotify(
                                imagePath,
                                this@ScreenshotPopupActivity.applicationContext
                            )
                        ) {
                            deleted = true
                            // 删除成功
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.delete_succeed),
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()

                        } else {
                            // 删除失败
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.delete_failed),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                        // Runs on both outcomes, so the dialog closes whether or not the delete
                        // worked.
                        CommonDialogs.dismissDialog()
                    }
                }
            )

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 222) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_screenshot_popup
    }

    override fun onDestroy() {
        // The reload uses the application context because this activity is being destroyed. When
        // DeviceUtils.isOppoDevice is true on Android 8.0 or later, the reload waits 1600 ms; on
        // other devices it starts at once.
        if (deleted){
            val isOppo = DeviceUtils.isOppoDevice()
            if (isOppo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewModel.loadImagesDelayed(this@ScreenshotPopupActivity.applicationContext, 1600L)
            } else {
                viewModel.loadImages(this@ScreenshotPopupActivity.applicationContext)
            }
        }
        super.onDestroy()
    }

    /**
     * Analytics page timing is paired: it pauses here and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this@ScreenshotPopupActivity)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this@ScreenshotPopupActivity)
    }
}
