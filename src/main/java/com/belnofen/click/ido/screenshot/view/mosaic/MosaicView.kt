package com.belnofen.click.ido.screenshot.view.mosaic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.belnofen.click.ido.screenshot.R

/**
 * The mosaic layer over the editor's picture, drawn through the image view's matrix. A stroke
 * shows the chosen effect's pixels under it (MosaicEffects makes the sources); elsewhere the
 * layer stays clear. Strokes, brush width and the layer are in picture pixels;
 * getMosaicBit is drawn over the picture at its top-left corner.
 */
class MosaicView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var effects: Map<MosaicEffects.MosaicType, Bitmap> = emptyMap()
    private var effect = MosaicEffects.MosaicType.MOSAIC
    private var brushWidth = 80
    private var operation = false
    private var layer: Bitmap? = null
    private val strokes = ArrayList<Pair<Path, Paint>>()

    /** Whether any stroke is drawn. */
    fun a(): Boolean = strokes.isNotEmpty()

    /** Releases the layer. */
    fun b() {
        layer?.recycle()
        layer = null
        strokes.clear()
    }

    /** Undoes the last stroke. */
    fun c() {
        if (strokes.isEmpty()) return
        strokes.removeAt(strokes.size - 1)
        val layer = layer ?: return
        val canvas = Canvas(layer)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        for ((path, paint) in strokes) canvas.drawPath(path, paint)
        invalidate()
    }

    /** Only an operating view takes touches; the others pass them on. */
    fun setIsOperation(operation: Boolean) {
        this.operation = operation
    }

    fun setMosaicResource(effects: HashMap<MosaicEffects.MosaicType, Bitmap>) {
        this.effects = effects
    }

    fun setMosaicBrushWidth(width: Int) {
        brushWidth = width
    }

    /** The picture under the layer: a picture of another size gets a new empty layer. */
    fun setMosaicBackgroundResource(bitmap: Bitmap) {
        val layer = layer
        if (layer != null && layer.width == bitmap.width && layer.height == bitmap.height) return
        layer?.recycle()
        this.layer = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        strokes.clear()
        invalidate()
    }

    fun setMosaicEffect(effect: MosaicEffects.MosaicType) {
        this.effect = effect
    }

    fun getMosaicBit(): Bitmap? = layer

    /** Picture pixels to this view's pixels: the matrix of the image view under this layer. */
    private fun fitMatrix(): Matrix = Matrix((parent as View).findViewById<ImageView>(R.id.itemImageView).imageMatrix)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val layer = layer
        val source = effects[effect]
        if (!operation || layer == null || source == null) return false
        val inverse = Matrix()
        fitMatrix().invert(inverse)
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                paint.strokeWidth = brushWidth.toFloat()
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                val path = Path()
                path.moveTo(point[0], point[1])
                path.lineTo(point[0], point[1])
                strokes.add(Pair(path, paint))
            }
            MotionEvent.ACTION_MOVE -> strokes.lastOrNull()?.first?.lineTo(point[0], point[1]) ?: return true
            else -> return true
        }
        val (path, paint) = strokes.last()
        Canvas(layer).drawPath(path, paint)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = layer ?: return
        canvas.drawBitmap(layer, fitMatrix(), null)
    }
}
