/*
 * Shows one picture full screen and lets the user share it, delete it, crop, flip or rotate it,
 * and save the result as a new file. onCreate takes the path from the shared list in appViewModel
 * or from an extra. Glide then loads it into the CropImageView, and setupClickListeners wires
 * every button. The string field mode records which bottom bar is showing: empty for viewing,
 * edit, cut or rotate. resetUi, showEditMode, showCutMode and showRotateMode switch the bars and
 * set mode. The flags cutting, rotating and pendingDelete decide whether onDestroy broadcasts that
 * the picture set may have changed.
 */
package com.belnofen.click.ido.screenshot.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUriExposedException
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dotools.umlibrary.UMPostUtils
import com.isseiaoki.simplecropview.CropImageView
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.util.BitmapFlipper
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.util.StatEvents
import java.io.File

class ShowImgActivity : BaseActivity() {
    /**
     * Index into appViewModel.paths, or -1 when there is no index. It decides the title text and
     * which path delete removes.
     */
    private var position: Int = 0
    /**
     * Direct path used only when no index was passed.
     */
    private var imageName: String? = null
    /**
     * Picture as Glide delivered it. Cancelling the back-button save dialog puts it back on
     * screen, dropping any edit shown.
     */
    private var bitmap: Bitmap? = null
    /**
     * Last confirmed edit. Cancel shows it, ok and the flip buttons replace it, and
     * saveCroppedImage writes it to disk.
     */
    private var editBitmap: Bitmap? = null
    /**
     * Set on entering cut mode and cleared by cancel or by the back dialog's cancel. Together with
     * rotating, it makes showEditMode show the save button, makes back ask to save, and makes
     * onDestroy broadcast.
     */
    private var cutting: Boolean = false
    private var rotating: Boolean = false
    private var pendingDelete: Boolean = false
    /**
     * Values compared against mode. An empty mode, set by resetUi, means plain viewing with the
     * share/edit bar.
     */
    private val MODE_SHARE_EDIT = "shareAndEdit"
    private val MODE_CUT_ROTATE = "cutAndRotate"
    private val MODE_CUT_ITEM = "cutItem"
    private val MODE_ROTATE_ITEM = "rotateItem"
    private var mode = ""
    /**
     * Label sent with the ok analytics event in cut mode. It is empty until a ratio button is
     * tapped, and cancel empties it again, so no ratio event is sent then.
     */
    private var cropRatio = ""
    /**
     * File that share sends. It starts as the loaded path and moves to each newly saved file.
     */
    private var savedPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is read exactly as "postion". The default -1 marks that no index was passed.
        position = intent.getIntExtra("postion", -1)
        imageName = intent.getStringExtra("imagename")

        // There are three launch forms: an index into the app's image list, a direct path in
        // "imagename", or neither. With neither, a failure toast is shown and the activity
        // finishes. The listener setup below still runs, because finish() only schedules closing.
        if (position != -1) {
            // The list value must be non-null and position within its bounds, or this throws
            // before anything is shown.
            val paths = appViewModel.paths.value!!
            savedPath = paths[position]
            loadImage(true, savedPath)
            // Title is the 1-based position over the list size; position 2 in a list of 7 gives
            // "3/7".
            findViewById<TextView>(R.id.show_activity_title).text =
                "${position + 1}/${appViewModel.paths.value!!.size}"
        } else if (imageName != null) {
            loadImage(true, imageName!!)
            savedPath = imageName!!
        } else {
            Toast.makeText(this, resources.getString(R.string.failed_open_picture), Toast.LENGTH_SHORT).show()
            finish()
        }

        // Runs in every branch. setupClickListeners starts with resetUi, which sets the same title
        // again.
        setupClickListeners()
    }

    override fun getLayoutId(): Int = R.layout.activity_show

    override fun initViews() {}

    override fun handlePermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun handlePermissionsDenied(requestCode: Int, perms: List<String>) {}

    /**
     * Glide loads asynchronously, so bitmap and editBitmap stay null until onResourceReady runs.
     * Returning false there lets Glide still put the image into the crop view.
     */
    private fun loadImage(reload: Boolean, path: String) {
        Glide.with(this)
            .asBitmap()
            .load(path)
            .listener(object : RequestListener<Bitmap> {
                // Returning true marks the failure as handled, so the target gets no error
                // callback. With no picture to edit, the screen closes as for a null bitmap.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    Toast.makeText(this@ShowImgActivity, resources.getString(R.string.failed_open_picture), Toast.LENGTH_SHORT).show()
                    finish()
                    return true
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    bitmap = resource
                    if (bitmap == null) {
                        Toast.makeText(this@ShowImgActivity, resources.getString(R.string.failed_open_picture), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    // editBitmap starts as the same object as bitmap, so a cancel before any ok
                    // shows the loaded picture.
                    editBitmap = bitmap
                    return false
                }
            })
            .into(findViewById<CropImageView>(R.id.cropImageView))
    }

    /**
     * Calls resetUi first so the screen opens in viewing mode. It then attaches share, edit, back,
     * cancel, ok, save and delete handlers, and last the cut and rotate handlers.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.N)
    private fun setupClickListeners() {
        resetUi()

        UMPostUtils.onEvent(this, StatEvents.AppConstants.showImageEvent())

        findViewById<LinearLayout>(R.id.share_item_layout).setOnClickListener {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                val shareUri: Uri
                // From Android N a content URI is built through FileProvider with read and write
                // grants on the intent. Older versions pass a plain file URI. A
                // FileUriExposedException from starting the chooser only shows a short toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareUri = FileProvider.getUriForFile(this@ShowImgActivity, StatEvents.AppConstants.fileProviderAuthority(), File(savedPath))
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } else {
                    shareUri = Uri.fromFile(File(savedPath))
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
                shareIntent.setType("image/*")
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_text)))
            } catch (e: FileUriExposedException) {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<LinearLayout>(R.id.edit_layout).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.editClickEvent())
            showEditMode()
        }

        // Back in edit mode with a cut or rotate started asks whether to save. Edit mode with
        // neither flag returns to viewing, and any other mode closes the screen. Back is hidden in
        // cut and rotate modes, so only the empty and edit modes reach here.
        findViewById<ImageView>(R.id.back_img).setOnClickListener {
            if (mode == MODE_CUT_ROTATE) {
                if (cutting || rotating) {
                    val title = resources.getString(R.string.save_text)
                    val message = resources.getString(R.string.issave)
                    val okText = resources.getString(R.string.ok_text)
                    val cancelText = resources.getString(R.string.cancel_text)
                    CommonDialogs.showConfirmDialog(
                        this@ShowImgActivity,
                        title,
                        message,
                        okText,
                        cancelText,
                        false,
                        object : CommonDialogs.DialogClickListener {
                            override fun onConfirm() {
                                CommonDialogs.dismissDialog()
                                UMPostUtils.onEvent(this@ShowImgActivity, StatEvents.AppConstants.backSaveConfirmEvent())
                                // resetUi runs only when the save succeeds. Otherwise the screen
                                // stays in edit mode and no failure toast is shown on this path.
                                if (saveCroppedImage()) {
                                    resetUi()
                                    findViewById<TextView>(R.id.save_text).visibility = View.GONE
                                }
                            }

                            override fun onCancel() {
                                CommonDialogs.dismissDialog()
                                UMPostUtils.onEvent(this@ShowImgActivity, StatEvents.AppConstants.backSaveCancelEvent())
                                // Shows the loaded bitmap again and clears both flags, so
                                // onDestroy will not broadcast for this edit. mode stays edit.
                                findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(bitmap)
                                findViewById<TextView>(R.id.save_text).visibility = View.GONE
                                if (cutting) cutting = false
                                if (rotating) rotating = false
                            }
                        }
                    )
                } else {
                    resetUi()
                }
            } else {
                finish()
            }
        }

        // Cancel shows the last confirmed edit again and clears the flag of the mode it leaves. It
        // then resets that mode's option icons and returns to edit mode.
        findViewById<ImageView>(R.id.cancel_img).setOnClickListener {
            findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(editBitmap)
            if (mode == MODE_CUT_ITEM) {
                cutting = false
            } else {
                rotating = false
            }
            // Cut mode resets all four ratio icons to normal and empties cropRatio. Rotate mode
            // resets the four rotate icons. Because flips already wrote editBitmap, showing
            // editBitmap keeps them, while rotations made only in the view are dropped.
            if (mode == MODE_CUT_ITEM) {
                findViewById<ImageView>(R.id.cut_item_img).setImageResource(R.mipmap.custom_normal)
                findViewById<ImageView>(R.id.cut_one_img).setImageResource(R.mipmap.img_1_1_normal)
                findViewById<ImageView>(R.id.cut_two_img).setImageResource(R.mipmap.img_2_3_normal)
                findViewById<ImageView>(R.id.cut_three_img).setImageResource(R.mipmap.img_16_9_normal)
                UMPostUtils.onEvent(this, StatEvents.AppConstants.cutCancelEvent())
                cropRatio = ""
            } else if (mode == MODE_ROTATE_ITEM) {
                findViewById<ImageView>(R.id.l_r_img).setImageResource(R.mipmap.left_and_right_normal)
                findViewById<ImageView>(R.id.t_b_img).setImageResource(R.mipmap.top_and_bottom_normal)
                findViewById<ImageView>(R.id.turn_lift_img).setImageResource(R.mipmap.turn_lift_bg_normal)
                findViewById<ImageView>(R.id.turn_right_img).setImageResource(R.mipmap.turn_right_bg_normal)
                UMPostUtils.onEvent(this, StatEvents.AppConstants.rotateCancelEvent())
            }
            showEditMode()
        }

        // Turns the crop overlay off and logs the mode's ok event. It then switches to edit mode
        // before reading the view's cropped bitmap. The flags are still set at that point, so
        // showEditMode shows the save button.
        findViewById<ImageView>(R.id.ok_img).setOnClickListener {
            findViewById<CropImageView>(R.id.cropImageView).setCropEnabled(false)
            if (mode == MODE_CUT_ITEM) {
                UMPostUtils.onEvent(this, StatEvents.AppConstants.cutOkEvent())
                if (cropRatio != "") {
                    val params = HashMap<String, String>()
                    params.put("okbtn", cropRatio)
                    // Sends the ratio label (custom, 1-1, 2-3 or 16-9) as the "okbtn" value, only
                    // when a ratio button was tapped in this cut session.
                    UMPostUtils.onEventMap(this, StatEvents.AppConstants.cutRatioEvent(), params)
                }
            } else if (mode == MODE_ROTATE_ITEM) {
                UMPostUtils.onEvent(this, StatEvents.AppConstants.rotateOkEvent())
            }
            showEditMode()
            // Whatever getCroppedBitmap returns, crop or rotation applied, becomes the new
            // confirmed edit and is shown in place of the view's current image.
            editBitmap = findViewById<CropImageView>(R.id.cropImageView).getCroppedBitmap()
            findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(editBitmap)
        }

        findViewById<TextView>(R.id.save_text).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.saveClickEvent())
            // Clicks are disabled while saving and restored in both outcomes. saveCroppedImage
            // runs directly in this handler, so the button is clickable again before it returns.
            findViewById<TextView>(R.id.save_text).isClickable = false
            if (saveCroppedImage()) {
                findViewById<TextView>(R.id.save_text).isClickable = true
                // After a good save the screen returns to viewing, but cutting and rotating stay
                // set, so onDestroy still broadcasts.
                resetUi()
                findViewById<TextView>(R.id.save_text).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.save_text).isClickable = true
                Toast.makeText(this, resources.getString(R.string.save_failed), Toast.LENGTH_SHORT).show()
            }
        }

        // Delete asks for confirmation first. On success the screen closes; on failure a long
        // toast is shown and the screen stays.
        findViewById<LinearLayout>(R.id.delete_item_layout).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.deleteClickEvent())
            val title = resources.getString(R.string.delete_text)
            val message = resources.getString(R.string.isdelete)
            val okText = resources.getString(R.string.ok_text)
            val cancelText = resources.getString(R.string.cancel_text)
            CommonDialogs.showConfirmDialog(
                this@ShowImgActivity,
                title,
                message,
                okText,
                cancelText,
                false,
                object : CommonDialogs.DialogClickListener {
                    override fun onConfirm() {
                        CommonDialogs.dismissDialog()
                        UMPostUtils.onEvent(this@ShowImgActivity, StatEvents.AppConstants.deleteConfirmEvent())

                        // Set before the file call, so onDestroy broadcasts whether or not
                        // deletion succeeded.
                        pendingDelete = true

                        if (position != -1) {
                            val paths = appViewModel.paths.value!!
                            // The index form deletes the list entry at position, which is the
                            // opened picture even after a save has moved savedPath.
                            val currentPath = paths[position]
                            if (ScreenshotFileUtils.deleteAndNotify(currentPath, this@ShowImgActivity)) {
                                finish()
                            } else {
                                Toast.makeText(this@ShowImgActivity, resources.getString(R.string.delete_failed), Toast.LENGTH_LONG).show()
                            }
                        } else if (ScreenshotFileUtils.deleteAndNotify(imageName!!, this@ShowImgActivity)) {
                            UMPostUtils.onEvent(this@ShowImgActivity, StatEvents.AppConstants.deleteClickEvent())
                            finish()
                        } else {
                            Toast.makeText(this@ShowImgActivity, resources.getString(R.string.delete_failed), Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onCancel() {
                        CommonDialogs.dismissDialog()
                        UMPostUtils.onEvent(this@ShowImgActivity, StatEvents.AppConstants.deleteCancelEvent())
                    }
                }
            )
        }

        setupCutListeners()
        setupRotateListeners()
    }

    // Writes the edited bitmap to a new file; the file is removed again if it cannot be written.
    private fun saveCroppedImage(): Boolean {
        val imgDir = ScreenshotFileUtils.getScreenshotDir()
        // The new path is the directory string followed by the generated name. No separator is
        // added here.
        val imageFileName = ScreenshotFileUtils.newScreenshotName()
        // The path is registered in the image list before the file is written. If the write
        // fails, the path leaves the list again and a partly written file is removed.
        appViewModel.paths.value?.add(imgDir + imageFileName)
        val newPath = imgDir + imageFileName
        if (!BitmapSaver.saveBitmap(editBitmap, newPath, Bitmap.CompressFormat.JPEG)) {
            appViewModel.paths.value?.remove(newPath)
            ScreenshotFileUtils.deleteAndNotify(newPath, this)
            return false
        }
        // Scanning runs only after a successful write, so the media index sees just complete
        // files.
        ScreenshotFileUtils.scanFile(this, newPath)
        // savedPath takes the path written above, so a later share sends that file.
        savedPath = newPath
        return true
    }

    /**
     * Returns to viewing: empty mode, back visible, only the share/edit bar shown. The title is
     * "3/7"-style in index form and empty in path form. It does not touch the save button, so
     * callers hide it themselves.
     */
    private fun resetUi() {
        mode = ""
        if (position != -1) {
            findViewById<TextView>(R.id.show_activity_title).text =
                "${position + 1}/${appViewModel.paths.value!!.size}"
        } else {
            findViewById<TextView>(R.id.show_activity_title).text = ""
        }
        findViewById<ImageView>(R.id.back_img).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.bottom_cut_item).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_rotate_item).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_rotate).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_share_edit).visibility = View.VISIBLE
    }

    /**
     * Edit mode hides ok, cancel and the cut and rotate bars and turns the crop overlay off. The
     * save button is shown when a flag is set. With both flags false it is left as it was, not
     * hidden.
     */
    private fun showEditMode() {
        mode = MODE_CUT_ROTATE
        findViewById<TextView>(R.id.show_activity_title).text = resources.getString(R.string.edit_text)
        findViewById<CropImageView>(R.id.cropImageView).setCropEnabled(false)
        findViewById<ImageView>(R.id.ok_img).visibility = View.GONE
        findViewById<ImageView>(R.id.cancel_img).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_item).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_rotate_item).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_share_edit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_rotate).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.back_img).visibility = View.VISIBLE
        if (cutting || rotating) {
            findViewById<TextView>(R.id.save_text).visibility = View.VISIBLE
        }
    }

    /**
     * Hides back and save, so only ok or cancel leave cut mode. The cutLayout handler then turns
     * the crop overlay on and shows ok and cancel.
     */
    private fun showCutMode() {
        findViewById<TextView>(R.id.show_activity_title).text = resources.getString(R.string.cut_text)
        mode = MODE_CUT_ITEM
        findViewById<ImageView>(R.id.back_img).visibility = View.GONE
        findViewById<TextView>(R.id.save_text).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_share_edit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_rotate_item).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_rotate).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_item).visibility = View.VISIBLE
    }

    private fun showRotateMode() {
        mode = MODE_ROTATE_ITEM
        findViewById<TextView>(R.id.show_activity_title).text = resources.getString(R.string.rotate_text)
        findViewById<ImageView>(R.id.back_img).visibility = View.GONE
        findViewById<TextView>(R.id.save_text).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_share_edit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_item).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_cut_rotate).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_rotate_item).visibility = View.VISIBLE
    }

    /**
     * Configures the crop view once: animation on, cropping off until cut mode is entered, and
     * handles and guides always drawn while cropping is on.
     */
    private fun setupCutListeners() {
        findViewById<CropImageView>(R.id.cropImageView).setAnimationEnabled(true)
        findViewById<CropImageView>(R.id.cropImageView).setCropEnabled(false)
        findViewById<CropImageView>(R.id.cropImageView).setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS)
        findViewById<CropImageView>(R.id.cropImageView).setGuideShowMode(CropImageView.ShowMode.SHOW_ALWAYS)

        findViewById<LinearLayout>(R.id.cutLayout).setOnClickListener {
            showCutMode()
            UMPostUtils.onEvent(this, StatEvents.AppConstants.cutClickEvent())
            findViewById<CropImageView>(R.id.cropImageView).setCropEnabled(true)
            findViewById<ImageView>(R.id.ok_img).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cancel_img).visibility = View.VISIBLE
            cutting = true
            mode = MODE_CUT_ITEM
        }

        // Each of the four ratio buttons marks its own icon pressed, resets the other three and
        // sets cropRatio. Custom uses FREE mode, 1-1 and 2-3 call setCustomRatio, and 16-9 uses
        // the library's 16:9 preset.
        findViewById<LinearLayout>(R.id.cut_item_custom).setOnClickListener {
            cropRatio = "custom"
            findViewById<ImageView>(R.id.cut_item_img).setImageResource(R.mipmap.custom_pressed)
            findViewById<ImageView>(R.id.cut_one_img).setImageResource(R.mipmap.img_1_1_normal)
            findViewById<ImageView>(R.id.cut_two_img).setImageResource(R.mipmap.img_2_3_normal)
            findViewById<ImageView>(R.id.cut_three_img).setImageResource(R.mipmap.img_16_9_normal)
            findViewById<CropImageView>(R.id.cropImageView).setCropMode(CropImageView.CropMode.FREE)
        }

        findViewById<LinearLayout>(R.id.cut_one_custom).setOnClickListener {
            cropRatio = "1-1"
            findViewById<ImageView>(R.id.cut_item_img).setImageResource(R.mipmap.custom_normal)
            findViewById<ImageView>(R.id.cut_one_img).setImageResource(R.mipmap.img_1_1_pressed)
            findViewById<ImageView>(R.id.cut_two_img).setImageResource(R.mipmap.img_2_3_normal)
            findViewById<ImageView>(R.id.cut_three_img).setImageResource(R.mipmap.img_16_9_normal)
            findViewById<CropImageView>(R.id.cropImageView).setCustomRatio(1, 1)
        }

        findViewById<LinearLayout>(R.id.cut_two_custom).setOnClickListener {
            cropRatio = "2-3"
            findViewById<ImageView>(R.id.cut_item_img).setImageResource(R.mipmap.custom_normal)
            findViewById<ImageView>(R.id.cut_one_img).setImageResource(R.mipmap.img_1_1_normal)
            findViewById<ImageView>(R.id.cut_two_img).setImageResource(R.mipmap.img_2_3_pressed)
            findViewById<ImageView>(R.id.cut_three_img).setImageResource(R.mipmap.img_16_9_normal)
            findViewById<CropImageView>(R.id.cropImageView).setCustomRatio(2, 3)
        }

        findViewById<LinearLayout>(R.id.cut_three_custom).setOnClickListener {
            cropRatio = "16-9"
            findViewById<ImageView>(R.id.cut_item_img).setImageResource(R.mipmap.custom_normal)
            findViewById<ImageView>(R.id.cut_one_img).setImageResource(R.mipmap.img_1_1_normal)
            findViewById<ImageView>(R.id.cut_two_img).setImageResource(R.mipmap.img_2_3_normal)
            findViewById<ImageView>(R.id.cut_three_img).setImageResource(R.mipmap.img_16_9_pressed)
            findViewById<CropImageView>(R.id.cropImageView).setCropMode(CropImageView.CropMode.RATIO_16_9)
        }
    }

    private fun setupRotateListeners() {
        // Entering rotate mode sets rotating at once, so back's save prompt and the save button
        // apply even if no rotate or flip follows.
        findViewById<LinearLayout>(R.id.rotateLayout).setOnClickListener {
            showRotateMode()
            UMPostUtils.onEvent(this, StatEvents.AppConstants.rotateClickEvent())
            findViewById<ImageView>(R.id.ok_img).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cancel_img).visibility = View.VISIBLE
            rotating = true
            mode = MODE_ROTATE_ITEM
        }

        findViewById<LinearLayout>(R.id.l_r_layout).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.flipHorizontalEvent())
            findViewById<ImageView>(R.id.l_r_img).setImageResource(R.mipmap.left_and_right_pressed)
            findViewById<ImageView>(R.id.t_b_img).setImageResource(R.mipmap.top_and_bottom_normal)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(R.mipmap.turn_lift_bg_normal)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(R.mipmap.turn_right_bg_normal)
            // Flips the view's current cropped output and stores it as editBitmap straight away,
            // before ok. The l_r button passes true and the t_b button passes false. A null
            // cropped bitmap makes the !! throw.
            editBitmap = BitmapFlipper.flip(findViewById<CropImageView>(R.id.cropImageView).getCroppedBitmap()!!, true)
            findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(editBitmap)
        }

        findViewById<LinearLayout>(R.id.t_b_layout).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.flipVerticalEvent())
            findViewById<ImageView>(R.id.l_r_img).setImageResource(R.mipmap.left_and_right_normal)
            findViewById<ImageView>(R.id.t_b_img).setImageResource(R.mipmap.top_and_bottom_pressed)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(R.mipmap.turn_lift_bg_normal)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(R.mipmap.turn_right_bg_normal)
            editBitmap = BitmapFlipper.flip(findViewById<CropImageView>(R.id.cropImageView).getCroppedBitmap()!!, false)
            findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(editBitmap)
        }

        findViewById<LinearLayout>(R.id.turn_lift).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.turnLeftEvent())
            findViewById<ImageView>(R.id.l_r_img).setImageResource(R.mipmap.left_and_right_normal)
            findViewById<ImageView>(R.id.t_b_img).setImageResource(R.mipmap.top_and_bottom_normal)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(R.mipmap.turn_lift_bg_pressed)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(R.mipmap.turn_right_bg_normal)
            // Rotation changes only the view; editBitmap is updated when ok reads the cropped
            // bitmap. This button uses ROTATE_M90D and turn_right uses ROTATE_90D, so the two turn
            // opposite ways.
            findViewById<CropImageView>(R.id.cropImageView).rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
        }

        findViewById<LinearLayout>(R.id.turn_right).setOnClickListener {
            UMPostUtils.onEvent(this, StatEvents.AppConstants.turnRightEvent())
            findViewById<ImageView>(R.id.l_r_img).setImageResource(R.mipmap.left_and_right_normal)
            findViewById<ImageView>(R.id.t_b_img).setImageResource(R.mipmap.top_and_bottom_normal)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(R.mipmap.turn_lift_bg_normal)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(R.mipmap.turn_right_bg_pressed)
            findViewById<CropImageView>(R.id.cropImageView).rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        }
    }

    override fun onResume() {
        // Analytics session tracking is paired with onActivityPause in onPause, each called before
        // the superclass method.
        UMPostUtils.onActivityResume(this)
        super.onResume()
    }

    override fun onPause() {
        UMPostUtils.onActivityPause(this)
        super.onPause()
    }

    override fun onDestroy() {
        bitmap = null
        editBitmap = null
        // The broadcast tells other screens the picture set may have changed. It goes out when a
        // cut or rotate was left flagged, or a delete was confirmed. The bitmap references are
        // dropped first so they are not kept by this instance.
        if (cutting || rotating || pendingDelete) {
            sendBroadcast(Intent(StatEvents.AppConstants.imagesChangedAction()))
        }
        // Asks CommonDialogs to dismiss its dialog, so a confirm dialog opened from here is not
        // left attached to a destroyed activity.
        CommonDialogs.dismissDialog()
        super.onDestroy()
    }
}
