package com.belnofen.click.ido.screenshot.util

import android.graphics.Matrix

/**
 * The nine values of a 3x3 matrix, in Matrix.getValues order.
 */
class MatrixValues(private val values: FloatArray) {

    /** The values of the inverse matrix; an image view's matrix maps picture pixels to the screen, its inverse maps back. */
    fun invert(): MatrixValues {
        val matrix = Matrix()
        matrix.setValues(values)
        val inverse = Matrix()
        matrix.invert(inverse)
        val result = FloatArray(9)
        inverse.getValues(result)
        return MatrixValues(result)
    }

    fun toArray(): FloatArray = values.copyOf()
}
