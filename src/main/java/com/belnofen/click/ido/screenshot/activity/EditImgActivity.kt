/*
 * An image editing screen that loads one screenshot, either the bitmap already held by the shared
 * view model or a file loaded through Glide, caps its size and shows it in a zoomable image view
 * with paint, mosaic and crop overlays stacked above it. A bottom navigation bar switches among
 * paint, mosaic, crop and rotate/flip modes through selectMode, which does nothing until setImage
 * has stored currentBitmap. currentBitmap is the shared state: flips and rotations replace it, and
 * each save stage overwrites it with its own output. Saving chains background work in a fixed
 * order: the mosaic layer is drawn first, then the paint layer is merged when it has strokes, then
 * the crop is applied in crop mode, and saveImage finally writes a JPEG. After a one-second delay
 * the screen closes, either directly or when a full-screen video ad closes or fails.
 */
package com.belnofen.click.ido.screenshot.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import api.ttfullvideo.FullVideo_API_TT
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dotools.toutiaolibrary.TT_FullVideo
import com.dotools.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.util.BitmapFlipper
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ImageLoader
import com.belnofen.click.ido.screenshot.util.MatrixTransformTask
import com.belnofen.click.ido.screenshot.util.MatrixValues
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.view.ColorGroup
import com.belnofen.click.ido.screenshot.view.crop.CropImageView
import com.belnofen.click.ido.screenshot.view.mosaic.MosaicEffects
import com.belnofen.click.ido.screenshot.view.mosaic.MosaicView
import com.belnofen.click.ido.screenshot.view.paint.PaintView
import common.util.ads.AdsUtils
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.util.HashMap

class EditImgActivity : BaseActivity() {

    private var paintView: PaintView? = null
    private var paintBar: View? = null

    private var mosaicView: MosaicView? = null
    private var mosaicBar: View? = null

    private var cropView: CropImageView? = null
    private var rotateBar: View? = null

    /**
     * The bitmap being edited; null until setImage succeeds. Every flip, rotation and save stage
     * replaces it with a new bitmap rather than changing it in place.
     */
    private var currentBitmap: Bitmap? = null
    private var colorGroup: ColorGroup? = null

    /**
     * Each pipeline run builds a fresh task instance, because an AsyncTask can be executed only
     * once; these fields only keep the latest one.
     */
    private var paintMergeTask: PaintMergeTask? = null
    private var mosaicDrawTask: MosaicDrawTask? = null
    private var cropTask: CropTask? = null

    /**
     * Set by any flip or rotation and cleared by the save button. While true, handleBack asks
     * before leaving, showMosaicTools rebuilds its effect bitmaps and showPaintTools may resize
     * the paint layer.
     */
    private var edited = false
    private var fullVideo: TT_FullVideo? = null

    /**
     * -1 means no tool, 0 paint, 1 mosaic, 2 crop and 3 rotate. selectMode ignores a request for
     * the mode already active, and the save pipeline runs CropTask only when this is 2.
     */
    private var mode = -1

    /**
     * Mosaic and blur versions of the bitmap, built lazily on the first entry to mosaic mode and
     * rebuilt whenever edited is true, so the effects match a flipped or rotated image.
     */
    private val mosaicResources = HashMap<MosaicEffects.MosaicType, Bitmap>()

    override fun getLayoutId(): Int {
        return 2131427358
    }

    /**
     * Looks up the overlays and tool bars, installs the toolbar, save and navigation listeners,
     * and then starts loading the image named in the intent. onNewIntent calls it again, which
     * replaces every listener.
     */
    override fun initViews() {
        paintView = findViewById(R.id.paint_view)
        mosaicView = findViewById(R.id.mosaic_view)
        cropView = findViewById(R.id.crop_view)

        paintBar = findViewById(R.id.paintListView)
        mosaicBar = findViewById(R.id.mosaicListView)
        rotateBar = findViewById(R.id.rotateListView)

        colorGroup = paintBar?.findViewById(R.id.cg_color)

        findViewById<Toolbar>(R.id.edit_toolbar).setNavigationOnClickListener { this.handleBack() }

        // The save click passes the image view's current matrix to the pipeline, so the mosaic
        // layer is mapped the way it is shown. toggleSaveButton hides the button while the
        // pipeline runs, and the failure branches of CropTask and PaintMergeTask show it again.
        findViewById<TextView>(R.id.edit_save).setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "edit_save_click")
            val itemImageView = findViewById<ImageViewTouch>(R.id.itemImageView)
            mosaicDrawTask = MosaicDrawTask(itemImageView.getImageMatrix())
            mosaicDrawTask!!.execute(currentBitmap)
            toggleSaveButton()
            edited = false
        }

        val navigation = findViewById<BottomNavigationView>(R.id.edit_nav_view)
        // The value the lambda returns decides whether the tapped item becomes the selected tab.
        navigation.setOnNavigationItemSelectedListener { item ->
            var selected = true
            when (item.itemId) {
                R.id.navigation_mosaic -> {
                    selectMode(1)
                }
                R.id.navigation_paint -> {
                    selectMode(0)
                }
                R.id.navigation_crop -> {
                    selectMode(2)
                }
                else -> {
                    // Rotation is allowed only when mosaicView.hasDrawing() and paintView.hasDrawing() are both
                    // false. Returning false keeps the rotate tab from being selected.
                    if (!mosaicView!!.hasDrawing() && !paintView!!.hasDrawing()) {
                        selectMode(3)
                    } else {
                        UMPostUtils.onEvent(applicationContext, "rotate_toast")
                        Toast.makeText(
                            applicationContext,
                            resources.getString(2131755183),
                            Toast.LENGTH_SHORT
                        ).show()
                        selected = false
                    }
                }
            }
            selected
        }
        // Red is the starting colour, and the colour listener also maps any unknown id to red. All
        // three overlays start inert; each mode method switches on only its own overlay.
        colorGroup?.check(R.id.rb_color_red)
        paintView?.setIsOperation(false)
        mosaicView?.setIsOperation(false)
        cropView?.setIsOperation(false)

        // The image name is required even when "is_pop" makes loadImage ignore it; the !! throws
        // if the extra is missing.
        val fileName = intent.getStringExtra("imagename")!!
        val useCurrentBitmap = intent.getBooleanExtra("is_pop", false)
        loadImage(fileName, useCurrentBitmap)
    }

    /**
     * With "is_pop" set, the view model's currentBitmap must already hold a value, because the !!
     * in the first branch throws on null.
     */
    private fun loadImage(fileName: String, useCurrentBitmap: Boolean) {
        if (useCurrentBitmap) {
            setImage(appViewModel.currentBitmap.value!!)
        } else {
            loadImageFile(fileName)
        }
    }

    /**
     * The message dialog opened here is closed by setImage on success or by onLoadFailed.
     */
    private fun loadImageFile(fileName: String) {
        CommonDialogs.showMessageDialog(this, "加载中...")
        ImageLoader.getRequestManager(this)
            .asBitmap()
            .placeholder(2131558421)
            .error(2131558422)
            .fallback(2131558422)
            .load(fileName)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    setImage(resource)
                }

                // A failed load shows a toast and closes the screen, so the editor is never shown
                // without an image.
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    CommonDialogs.dismissDialog()
                    Toast.makeText(
                        applicationContext,
                        resources.getString(2131755083),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

                // Nothing is released on clear; the loaded bitmap stays referenced through
                // currentBitmap.
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    /**
     * The bitmap is capped with a limit of 1500 before anything uses it. A null result closes the
     * screen; otherwise the paint layer is sized to the capped bitmap before it is displayed and
     * paint mode is entered.
     */
    private fun setImage(bitmap: Bitmap) {
        currentBitmap = BitmapSaver.limitSize(bitmap, 1500)
        if (currentBitmap == null) {
            CommonDialogs.dismissDialog()
            Toast.makeText(applicationContext, resources.getString(2131755083), Toast.LENGTH_SHORT)
                .show()
            finish()
        } else {
            CommonDialogs.dismissDialog()
            paintView?.resetLayer(currentBitmap!!.width, currentBitmap!!.height)
            findViewById<ImageViewTouch>(R.id.itemImageView).setScaleEnabled(false)
            findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(currentBitmap)
            findViewById<ImageViewTouch>(R.id.itemImageView).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            selectMode(0)
        }
    }

    /**
     * Each known mode logs its event, stores the mode and shows its tool bar only when it differs
     * from the current one. Any other value, such as the 5 passed by onNewIntent, resets mode to
     * -1 and hides all three bars.
     */
    private fun selectMode(mode: Int) {
        if (currentBitmap == null) {
            return
        }
        when (mode) {
            0 -> {
                if (this.mode != 0) {
                    UMPostUtils.onEvent(applicationContext, "label_click")
                    this.mode = 0
                    showPaintTools(currentBitmap!!)
                }
            }
            1 -> {
                if (this.mode != 1) {
                    UMPostUtils.onEvent(applicationContext, "mosaic_click")
                    this.mode = 1
                    showMosaicTools(currentBitmap!!)
                }
            }
            2 -> {
                if (this.mode != 2) {
                    UMPostUtils.onEvent(applicationContext, "cut_click")
                    this.mode = 2
                    showCropTools(currentBitmap!!)
                }
            }
            3 -> {
                if (this.mode != 3) {
                    UMPostUtils.onEvent(applicationContext, "rotate_click")
                    this.mode = 3
                    showRotateTools()
                }
            }
            else -> {
                this.mode = -1
                findViewById<View>(R.id.paintListView).visibility = View.GONE
                findViewById<View>(R.id.mosaicListView).visibility = View.GONE
                findViewById<View>(R.id.rotateListView).visibility = View.GONE
            }
        }
    }

    /**
     * The image view is reset to the given bitmap, the paint and mosaic overlays are both left
     * visible so strokes of either kind stay on screen, and only the paint overlay accepts
     * touches.
     */
    private fun showPaintTools(bitmap: Bitmap) {
        findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(bitmap)
        rotateBar?.visibility = View.GONE
        mosaicBar?.visibility = View.GONE
        cropView?.visibility = View.GONE
        paintView?.visibility = View.VISIBLE
        mosaicView?.visibility = View.VISIBLE
        paintBar?.visibility = View.VISIBLE
        mosaicView?.setIsOperation(false)
        cropView?.setIsOperation(false)
        // The brush width scales with the bitmap width, and the branches are tested in order: 400
        // gives 4f because the first test catches it, 700 gives 8f, 1080 gives 16f, 1500 gives
        // 18f, and anything wider than 1500 falls through to 2f.
        if (bitmap.width <= 400) {
            paintView?.setWidth(4f)
        } else if (400 <= bitmap.width && bitmap.width < 701) {
            paintView?.setWidth(8f)
        } else if (700 <= bitmap.width && bitmap.width < 1301) {
            paintView?.setWidth(16f)
        } else if (1300 <= bitmap.width && bitmap.width < 1501) {
            paintView?.setWidth(18f)
        } else {
            paintView?.setWidth(2f)
        }
        // The layer is rebuilt only after a flip or rotation and only when both sides differ.
        // Rotating a 1080×1920 bitmap by 90 gives 1920×1080, so the layer is reset; a flip keeps
        // the size and keeps the layer.
        if (edited) {
            if (paintView?.getBitmapWidthSize() != bitmap.width) {
                if (paintView?.getBitmapHeightSize() != bitmap.height) {
                    paintView?.resetLayer(bitmap.width, bitmap.height)
                }
            }
        }
        paintView?.setIsOperation(true)
        // The listener is installed again on every entry to paint mode. It reads the checked id
        // from the ColorGroup rather than from the callback arguments.
        colorGroup!!.setOnCheckedChangeListener { _, _ ->
            when (colorGroup?.getBtnId()) {
                R.id.rb_color_green -> {
                    UMPostUtils.onEvent(applicationContext, "label_green")
                    paintView?.setColor(Color.GREEN)
                }
                R.id.rb_color_yellow -> {
                    UMPostUtils.onEvent(applicationContext, "label_yellow")
                    paintView?.setColor(Color.YELLOW)
                }
                R.id.rb_color_black -> {
                    UMPostUtils.onEvent(applicationContext, "label_black")
                    paintView?.setColor(Color.BLACK)
                }
                R.id.rb_color_white -> {
                    UMPostUtils.onEvent(applicationContext, "label_white")
                    paintView?.setColor(Color.WHITE)
                }
                else -> {
                    UMPostUtils.onEvent(applicationContext, "label_red")
                    paintView?.setColor(Color.RED)
                }
            }
        }
        findViewById<ImageView>(R.id.paint_revoke_img).setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "label_repeal")
            paintView?.undo()
        }
    }

    /**
     * The paint overlay stays visible but inert, so earlier strokes remain shown above the mosaic
     * work.
     */
    private fun showMosaicTools(bitmap: Bitmap) {
        paintBar?.visibility = View.GONE
        rotateBar?.visibility = View.GONE
        cropView?.visibility = View.GONE
        mosaicBar?.visibility = View.VISIBLE
        paintView?.visibility = View.VISIBLE
        mosaicView?.visibility = View.VISIBLE
        paintView?.setIsOperation(false)
        cropView?.setIsOperation(false)
        mosaicView?.setIsOperation(true)
        // The effect bitmaps are built from the bitmap passed in, which is currentBitmap; after a
        // rotation (edited true) they are rebuilt so their size follows the new orientation.
        if (mosaicResources.size == 0 || edited) {
            mosaicResources.clear()
            mosaicResources[MosaicEffects.MosaicType.MOSAIC] = MosaicEffects.createMosaic(bitmap)
            mosaicResources[MosaicEffects.MosaicType.BLUR] = MosaicEffects.createBlur(this, bitmap)
            mosaicView?.setMosaicResource(mosaicResources)
            mosaicView?.setMosaicBrushWidth(80)
        }
        // The background is set on every entry, so it always follows the latest currentBitmap even
        // when the cached effects are reused.
        mosaicView?.setMosaicBackgroundResource(bitmap)
        // The two effect buttons each pick an effect and swap both icons so the chosen one looks
        // selected.
        findViewById<LinearLayout>(R.id.action_base).setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "mosaic1_use")
            mosaicView?.setMosaicEffect(MosaicEffects.MosaicType.MOSAIC)
            findViewById<ImageView>(R.id.action_base_img).setImageResource(2131558428)
            findViewById<ImageView>(R.id.action_ground_glass_img).setImageResource(2131558429)
        }
        findViewById<ImageView>(R.id.action_ground_glass_img).setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "mosaic2_use")
            mosaicView?.setMosaicEffect(MosaicEffects.MosaicType.BLUR)
            findViewById<ImageView>(R.id.action_base_img).setImageResource(2131558427)
            findViewById<ImageView>(R.id.action_ground_glass_img).setImageResource(2131558430)
        }
        findViewById<LinearLayout>(R.id.mosaic_revoke).setOnClickListener {
            UMPostUtils.onEvent(applicationContext, "mosaic_repeal")
            mosaicView?.undo()
        }
    }

    /**
     * Crop mode keeps both drawing overlays visible but inert and turns off scaling on the image
     * view, so the crop rectangle stays aligned with the fitted image.
     */
    private fun showCropTools(bitmap: Bitmap) {
        findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(bitmap)
        paintBar?.visibility = View.GONE
        rotateBar?.visibility = View.GONE
        mosaicBar?.visibility = View.GONE
        paintView?.visibility = View.VISIBLE
        mosaicView?.visibility = View.VISIBLE
        cropView?.visibility = View.VISIBLE
        paintView?.setIsOperation(false)
        mosaicView?.setIsOperation(false)
        cropView?.setIsOperation(true)
        findViewById<ImageViewTouch>(R.id.itemImageView).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        findViewById<ImageViewTouch>(R.id.itemImageView).setScaleEnabled(false)
        // The image view fits the bitmap in the layout pass that setImageBitmap asks for, so the
        // rect is read after that pass.
        val itemImageView = findViewById<ImageViewTouch>(R.id.itemImageView)
        itemImageView.post { cropView?.setCropRect(itemImageView.getBitmapRect()) }
    }

    /**
     * Paint and mosaic overlays are left as they were; the navigation listener lets this mode
     * start only when neither has a drawing, so flipped or rotated pixels never sit under strokes
     * drawn for the old orientation.
     */
    private fun showRotateTools() {
        mosaicBar?.visibility = View.GONE
        paintBar?.visibility = View.GONE
        rotateBar?.visibility = View.VISIBLE
        cropView?.visibility = View.GONE
        paintView?.setIsOperation(false)
        mosaicView?.setIsOperation(false)

        // Each rotate handler sets edited, swaps the four icons so only its own shows as selected,
        // replaces currentBitmap with a transformed copy and shows that copy.
        findViewById<LinearLayout>(R.id.left_right_layout).setOnClickListener {
            edited = true
            UMPostUtils.onEvent(applicationContext, "rotate_left_right_mirror_click")
            findViewById<ImageView>(R.id.left_right_img).setImageResource(2131558424)
            findViewById<ImageView>(R.id.top_bottom_img).setImageResource(2131558445)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(2131558447)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(2131558449)
            currentBitmap = BitmapFlipper.flip(currentBitmap!!, true)
            findViewById<ImageViewTouch>(R.id.itemImageView)?.setImageBitmap(currentBitmap)
        }

        findViewById<LinearLayout>(R.id.top_bottom_layout).setOnClickListener {
            edited = true
            UMPostUtils.onEvent(applicationContext, "rotate_up_down_mirror_click")
            findViewById<ImageView>(R.id.left_right_img).setImageResource(2131558423)
            findViewById<ImageView>(R.id.top_bottom_img).setImageResource(2131558446)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(2131558447)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(2131558449)
            currentBitmap = BitmapFlipper.flip(currentBitmap!!, false)
            findViewById<ImageViewTouch>(R.id.itemImageView)?.setImageBitmap(currentBitmap)
        }

        findViewById<LinearLayout>(R.id.turn_lift_layout).setOnClickListener {
            edited = true
            UMPostUtils.onEvent(applicationContext, "rotate_left90_click")
            findViewById<ImageView>(R.id.left_right_img).setImageResource(2131558423)
            findViewById<ImageView>(R.id.top_bottom_img).setImageResource(2131558445)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(2131558448)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(2131558449)
            // -90 turns the image left and 90 turns it right; each turn swaps width and height.
            currentBitmap = BitmapSaver.rotateBitmap(currentBitmap!!, -90)
            findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(currentBitmap)
        }

        findViewById<LinearLayout>(R.id.turn_right_layout).setOnClickListener {
            edited = true
            UMPostUtils.onEvent(applicationContext, "rotate_right90_click")
            findViewById<ImageView>(R.id.left_right_img).setImageResource(2131558423)
            findViewById<ImageView>(R.id.top_bottom_img).setImageResource(2131558445)
            findViewById<ImageView>(R.id.turn_lift_img).setImageResource(2131558447)
            findViewById<ImageView>(R.id.turn_right_img).setImageResource(2131558450)
            currentBitmap = BitmapSaver.rotateBitmap(currentBitmap!!, 90)
            findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(currentBitmap)
        }
    }

    /**
     * Both overlays free their layer bitmaps once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        paintView?.releaseLayer()
        mosaicView?.releaseLayer()
    }

    /**
     * The back key goes to handleBack and super is not called, so the system never finishes the
     * activity on its own; handleBack decides whether to ask first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        handleBack()
        return false
    }

    private fun handleBack() {
        // Asks before leaving when paintView.hasDrawing() or mosaicView.hasDrawing() is true, when crop mode is
        // active with its view visible, or after any flip or rotation. Otherwise it finishes at
        // once.
        if (paintView!!.hasDrawing() || mosaicView!!.hasDrawing() || (mode == 2 && (if (cropView != null) cropView!!.getVisibility() == View.VISIBLE else false)) || edited) {
            val title = resources.getString(R.string.save_text)
            val content = resources.getString(R.string.issave)
            val positive = resources.getString(R.string.ok_text)
            val negative = resources.getString(R.string.cancel_text)
            CommonDialogs.showConfirmDialog(
                this,
                title,
                content,
                positive,
                negative,
                false,
                object : CommonDialogs.DialogClickListener {
                    // Confirm runs the same pipeline as the save button but leaves the save button
                    // and edited unchanged; the pipeline's saveImage closes the screen.
                    override fun onConfirm() {
                        CommonDialogs.dismissDialog()
                        UMPostUtils.onEvent(applicationContext, "edit_save_popup_window_save_click")
                        val itemImageView = findViewById<ImageViewTouch>(R.id.itemImageView)
                        mosaicDrawTask = MosaicDrawTask(itemImageView.getImageMatrix())
                        mosaicDrawTask!!.execute(currentBitmap)
                    }

                    // Cancel discards the edits and leaves at once.
                    override fun onCancel() {
                        CommonDialogs.dismissDialog()
                        UMPostUtils.onEvent(applicationContext, "edit_save_popup_window_nosave_click")
                        toggleSaveButton()
                        finish()
                    }
                })
            return
        }
        finish()
    }

    /**
     * Flips the save button between shown and gone, so each caller relies on knowing its current
     * state.
     */
    private fun toggleSaveButton() {
        if (findViewById<TextView>(R.id.edit_save).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.edit_save).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.edit_save).visibility = View.VISIBLE
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The new intent becomes the activity's own first: initViews runs again here, which
            // replaces every listener and reloads the image from it.
            setIntent(intent)
            initViews()
            val fileName = intent.getStringExtra("imagename")!!
            val useCurrentBitmap = intent.getBooleanExtra("is_pop", false)
            loadImage(fileName, useCurrentBitmap)
            // With "is_pop" set, setImage has already run synchronously and entered paint mode, so
            // this resets mode to -1 and hides every tool bar; with a file load, a setImage that
            // completes later enters paint mode again.
            selectMode(5)
        }
    }

    /**
     * Save pipeline, step one. The mosaic layer is drawn into a bitmap, then deliverResult passes
     * that to PaintMergeTask when paintView.hasDrawing() is true, then to CropTask when mode is 2, and
     * finally to saveImage. mosaicView must be non-null when this is built.
     */
    private inner class MosaicDrawTask(matrix: Matrix) : MatrixTransformTask(matrix, mosaicView!!.hasDrawing()) {

        /**
         * Draws the mosaic layer's bitmap at the origin, between save and restore; nothing is
         * added when getMosaicBit returns null.
         */
        override fun drawTransformed(canvas: Canvas, matrix: Matrix) {
            canvas.save()
            if (mosaicView!!.getMosaicBit() != null) {
                canvas.drawBitmap(mosaicView!!.getMosaicBit()!!, 0f, 0f, null)
            }
            canvas.restore()
        }

        /**
         * The mosaic result becomes currentBitmap and is shown before the next stage, so
         * PaintMergeTask and CropTask both start from the bitmap with the mosaic applied.
         */
        override fun deliverResult(result: Bitmap) {
            currentBitmap = result
            findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(currentBitmap)
            if (paintView!!.hasDrawing()) {
                paintMergeTask = PaintMergeTask()
                paintMergeTask!!.execute(currentBitmap)
            } else {
                if (mode == 2) {
                    cropTask = CropTask()
                    cropTask!!.execute(currentBitmap)
                } else {
                    saveImage()
                }
            }
        }
    }

    /**
     * Cuts the crop rectangle out of the pipeline's bitmap in the background and hands the piece
     * to saveImage.
     */
    private inner class CropTask : AsyncTask<Bitmap, Void, Bitmap?>() {

        override fun doInBackground(vararg params: Bitmap): Bitmap? {
            var bitmap: Bitmap? = null
            // The crop rectangle is mapped through a matrix built from the image view's matrix
            // after MatrixValues.invert(), from screen back to picture pixels. The mapped rect
            // supplies the offsets and size given to createBitmap. getImageMatrix keeps the last
            // fitted matrix; the setImageBitmap just before has reset getImageViewMatrix's.
            val srcRect = cropView!!.getCropRect()
            val matrix = findViewById<ImageViewTouch>(R.id.itemImageView).getImageMatrix()
            val values = FloatArray(9)
            matrix.getValues(values)
            val matrixValues = MatrixValues(values).invert()
            val transform = Matrix()
            transform.setValues(matrixValues.toArray())
            // Example: with an image matrix that scales by 0.5 and shifts by (100, 200), its
            // inverse maps a screen rect at left 150, top 250 with size 100×50 to left 100, top
            // 100 with size 200×100 in bitmap pixels.
            transform.mapRect(srcRect)
            try {
                // createBitmap throws IllegalArgumentException when the mapped rect reaches past
                // the source bitmap or has zero width or height; the catch leaves the result null.
                bitmap = Bitmap.createBitmap(
                    params[0],
                    srcRect.left.toInt(),
                    srcRect.top.toInt(),
                    srcRect.width().toInt(),
                    srcRect.height().toInt()
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

            return bitmap
        }

        /**
         * Success hides the crop overlay, stores the cropped bitmap and saves it; a null result
         * shows a toast and brings the save button back so the user can retry.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                cropView?.visibility = View.GONE
                currentBitmap = bitmap
                saveImage()
            } else {
                Toast.makeText(applicationContext, resources.getString(2131755058), Toast.LENGTH_SHORT)
                    .show()
                findViewById<TextView>(R.id.edit_save).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Merges the paint layer onto the image. It reads currentBitmap rather than params, which hold
     * the same bitmap because deliverResult stores it just before starting the task.
     */
    private inner class PaintMergeTask : AsyncTask<Bitmap, Void, Bitmap?>() {

        override fun doInBackground(vararg params: Bitmap): Bitmap? {
            var result: Bitmap? = null
            try {
                // Any exception thrown while merging is caught, so a failed merge reaches
                // onPostExecute as null.
                result = BitmapSaver.mergeBitmaps(currentBitmap, paintView!!.getPaintBit())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * After a merge the pipeline goes on to the crop in mode 2 and otherwise saves; on failure
         * a toast appears and the save button is shown again.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                currentBitmap = bitmap
                findViewById<ImageViewTouch>(R.id.itemImageView).setImageBitmap(currentBitmap)
                if (mode == 2) {
                    cropTask = CropTask()
                    cropTask!!.execute(currentBitmap)
                } else {
                    saveImage()
                }
            } else {
                Toast.makeText(applicationContext, resources.getString(2131755185), Toast.LENGTH_SHORT)
                    .show()
                findViewById<TextView>(R.id.edit_save).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The file name is the screenshot directory joined with a freshly generated name. The bitmap
     * is written as JPEG and scanned into the media store on the main thread, before the delayed
     * close.
     */
    private fun saveImage() {
        val fileName =
            ScreenshotFileUtils.getScreenshotDir() + ScreenshotFileUtils.newScreenshotName()
        CommonDialogs.showMessageDialog(this@EditImgActivity, "正在保存...")
        BitmapSaver.saveBitmap(currentBitmap, fileName, Bitmap.CompressFormat.JPEG)
        ScreenshotFileUtils.scanFile(applicationContext, fileName)
        // One second later the dialog closes, a toast appears and the view model reloads its image
        // list, so other screens see the new file.
        paintBar!!.postDelayed({
            CommonDialogs.dismissDialog()
            Toast.makeText(application, resources.getString(2131755186), Toast.LENGTH_SHORT).show()
            appViewModel.loadImages(applicationContext)

            // Show a full-screen video ad before leaving when allowed; the ad closes the screen itself
            if (AdsUtils.canShowAds(applicationContext)) {
                // The ad path returns without finishing; the ad listener's close and error
                // callbacks finish the activity instead.
                if (KGSManager.getKGStatus(KGSManager.GDT, applicationContext)) {
                    loadFullVideo()
                    return@postDelayed
                }
            }
            finish()
        }, 1000)
    }

    /**
     * Resume and pause are forwarded to the analytics library to track screen sessions.
     */
    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(applicationContext)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(applicationContext)
    }

    /**
     * Requests a full-screen video ad through the TT library. onObClose and onError finish the
     * activity, while onVideoComplete and onSkippedVideo do nothing, so the screen closes only
     * when the ad closes or fails.
     */
    private fun loadFullVideo() {
        fullVideo = TT_FullVideo()
        fullVideo?.let {
            it.LoadTTFullVideo(this, "YOUR_TT_APP_ID", "YOUR_TT_FULL_VIDEO_ID", 1, 1,
                false, 1, object : FullVideo_API_TT.TTFullVideoListener {
                    override fun onVideoComplete() {
                    }

                    override fun onObShow() {
                        UMPostUtils.onEvent(
                            applicationContext,
                            "edit_finish_halfscreen_chaping_show"
                        )
                    }

                    override fun onObClose() {
                        finish()
                    }

                    override fun onObVideoBarClick() {
                        UMPostUtils.onEvent(
                            applicationContext,
                            "edit_finish_halfscreen_chaping_click"
                        )
                    }

                    override fun onError(code: Int, message: String) {
                        Log.e("EditVideoError", "$message--$code")
                        finish()
                    }

                    override fun onSkippedVideo() {
                    }
                })
        }
    }
}
