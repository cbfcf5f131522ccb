/*
 * Draws the whole button in onDraw without calling the superclass, so no label text appears: a
 * filled dot in color with a grey outline, plus a blue ring further out while checked.
 */
package com.belnofen.click.ido.screenshot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RadioButton
import com.belnofen.click.ido.screenshot.R

/**
 * A radio button of ColorGroup that holds a brush colour (attribute radioColor, red by default)
 * and shows it as a dot, ringed when checked.
 */
class ColorRadio(context: Context, attrs: AttributeSet?) : RadioButton(context, attrs) {

    var color: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ColorRadio)
        color = array.getColor(R.styleable.ColorRadio_radioColor, Color.RED)
        array.recycle()
        setButtonDrawable(null)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // Sizes follow the smaller side: a 48 x 40 view gives radius 20, a dot of radius 10, rings
        // 2 px thick, and the checked ring at 16.
        val radius = minOf(width, height) / 2f
        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawCircle(cx, cy, radius * 0.5f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = radius * 0.1f
        paint.color = Color.GRAY
        canvas.drawCircle(cx, cy, radius * 0.5f, paint)
        if (isChecked) {
            paint.color = 0xFF2196F3.toInt()
            canvas.drawCircle(cx, cy, radius * 0.8f, paint)
        }
    }
}
