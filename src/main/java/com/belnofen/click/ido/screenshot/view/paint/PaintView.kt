package com.belnofen.click.ido.screenshot.view.paint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.belnofen.click.ido.screenshot.view.StrokeLayerView

/**
 * The brush layer over the editor's picture: strokes in the chosen colour and width.
 * getPaintBit is merged over the picture at its top-left corner.
 */
class PaintView(context: Context, attrs: AttributeSet?) : StrokeLayerView(context, attrs) {

    private var color = Color.RED
    private var strokeWidth = 4f

    /** A new empty layer of the picture's size; the strokes are dropped. */
    fun resetLayer(width: Int, height: Int) = newLayer(width, height)

    fun setWidth(width: Float) {
        strokeWidth = width
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun getBitmapWidthSize(): Int = layer?.width ?: 0

    fun getBitmapHeightSize(): Int = layer?.height ?: 0

    fun getPaintBit(): Bitmap? = layer

    override fun newStrokePaint(): Paint {
        val paint = Paint()
        paint.color = color
        paint.strokeWidth = strokeWidth
        return paint
    }
}
