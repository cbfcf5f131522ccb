package com.belnofen.click.ido.screenshot.view.mosaic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.belnofen.click.ido.screenshot.view.StrokeLayerView

/**
 * The mosaic layer over the editor's picture. A stroke shows the chosen effect's pixels under it
 * (MosaicEffects makes the sources); elsewhere the layer stays clear. getMosaicBit is drawn over
 * the picture at its top-left corner.
 */
class MosaicView(context: Context, attrs: AttributeSet?) : StrokeLayerView(context, attrs) {

    private var effects: Map<MosaicEffects.MosaicType, Bitmap> = emptyMap()
    private var effect = MosaicEffects.MosaicType.MOSAIC
    private var brushWidth = 80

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
        newLayer(bitmap.width, bitmap.height)
    }

    fun setMosaicEffect(effect: MosaicEffects.MosaicType) {
        this.effect = effect
    }

    fun getMosaicBit(): Bitmap? = layer

    override fun newStrokePaint(): Paint? {
        val source = effects[effect] ?: return null
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.strokeWidth = brushWidth.toFloat()
        return paint
    }
}
