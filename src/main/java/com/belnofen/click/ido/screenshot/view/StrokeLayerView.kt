package com.belnofen.click.ido.screenshot.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.belnofen.click.ido.screenshot.R

/**
 * A layer of strokes over the editor's picture. It lies over the image view with the same size and
 * draws its layer through the image view's matrix, so a stroke lands on the picture pixels under
 * the finger. Strokes, widths and the layer are in picture pixels; subclasses give each new stroke
 * its paint.
 */
abstract class StrokeLayerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    protected var layer: Bitmap? = null
    private val strokes = ArrayList<Pair<Path, Paint>>()
    private var operation = false

    /** The colour or shader and the width of a new stroke, or null when none can be drawn. */
    protected abstract fun newStrokePaint(): Paint?

    /** A new empty layer of the picture's size; the strokes are dropped. */
    protected fun newLayer(width: Int, height: Int) {
        layer?.recycle()
        layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        strokes.clear()
        invalidate()
    }

    /** Whether any stroke is drawn. */
    fun hasDrawing(): Boolean = strokes.isNotEmpty()

    /** Releases the layer. */
    fun releaseLayer() {
        layer?.recycle()
        layer = null
        strokes.clear()
    }

    /** Undoes the last stroke. */
    fun undo() {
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

    /** Picture pixels to this view's pixels: the matrix of the image view under this layer. */
    private fun fitMatrix(): Matrix = Matrix((parent as View).findViewById<ImageView>(R.id.itemImageView).imageMatrix)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val layer = layer
        if (!operation || layer == null) return false
        val inverse = Matrix()
        fitMatrix().invert(inverse)
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val paint = newStrokePaint() ?: return false
                paint.isAntiAlias = true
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
