// Stand-in for com.isseiaoki:simplecropview's CropImageView (not served): an ImageView that shows its
// bitmap fitted, draws a crop frame the finger moves and resizes (free or at a fixed ratio), turns
// the image by quarter turns and cuts out the framed part. Only the members ShowImgActivity calls.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    enum class ShowMode { SHOW_ALWAYS }

    /** FREE: a frame of any shape that starts on the whole image; the other keeps width:height. */
    enum class CropMode(val ratio: Float) { FREE(0f), RATIO_16_9(16f / 9f) }

    enum class RotateDegrees(val degrees: Int) { ROTATE_90D(90), ROTATE_M90D(-90) }

    private var bitmap: Bitmap? = null
    /** The frame in the bitmap's pixels. */
    private val frame = RectF()
    /** width:height of the frame; 0 lets it take any shape. */
    private var ratio = 0f
    private var cropEnabled = true
    private var handleShowMode: ShowMode? = null
    private var guideShowMode: ShowMode? = null
    private var dragCorner = -1
    private var lastX = 0f
    private var lastY = 0f
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
        resetFrame()
    }

    fun setCropEnabled(enabled: Boolean) {
        cropEnabled = enabled
        invalidate()
    }

    /** Frame and turn changes are drawn at once here, so there is nothing to animate. */
    fun setAnimationEnabled(enabled: Boolean) {}

    fun setHandleShowMode(mode: ShowMode) {
        handleShowMode = mode
        invalidate()
    }

    fun setGuideShowMode(mode: ShowMode) {
        guideShowMode = mode
        invalidate()
    }

    fun setCropMode(mode: CropMode) {
        ratio = mode.ratio
        resetFrame()
    }

    fun setCustomRatio(ratioX: Int, ratioY: Int) {
        ratio = ratioX.toFloat() / ratioY
        resetFrame()
    }

    /** Turns the image itself; the frame starts again on the turned image. */
    fun rotateImage(degrees: RotateDegrees) {
        val b = bitmap ?: return
        val m = Matrix()
        m.postRotate(degrees.degrees.toFloat())
        setImageBitmap(Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true))
    }

    /** The framed part of the (turned) image, or null before an image is set. */
    fun getCroppedBitmap(): Bitmap? {
        val b = bitmap ?: return null
        val left = frame.left.roundToInt().coerceIn(0, b.width - 1)
        val top = frame.top.roundToInt().coerceIn(0, b.height - 1)
        val width = (frame.right.roundToInt() - left).coerceIn(1, b.width - left)
        val height = (frame.bottom.roundToInt() - top).coerceIn(1, b.height - top)
        return Bitmap.createBitmap(b, left, top, width, height)
    }

    /** The largest frame of the current ratio, centred on the image. */
    private fun resetFrame() {
        val b = bitmap
        if (b == null) {
            frame.setEmpty()
        } else {
            var w = b.width.toFloat()
            var h = b.height.toFloat()
            if (ratio > 0f) {
                if (w / h > ratio) w = h * ratio else h = w / ratio
            }
            frame.set((b.width - w) / 2, (b.height - h) / 2, (b.width + w) / 2, (b.height + h) / 2)
        }
        invalidate()
    }

    /** Maps the bitmap's pixels to this view's coordinates. */
    private fun bitmapToView(): Matrix? {
        val b = bitmap ?: return null
        val d = drawable ?: return null
        val m = Matrix()
        m.setScale(d.intrinsicWidth.toFloat() / b.width, d.intrinsicHeight.toFloat() / b.height)
        m.postConcat(imageMatrix)
        m.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        return m
    }

    private fun corners(r: RectF) = arrayOf(
        floatArrayOf(r.left, r.top), floatArrayOf(r.right, r.top),
        floatArrayOf(r.right, r.bottom), floatArrayOf(r.left, r.bottom)
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val m = bitmapToView()
        if (!cropEnabled || m == null) return super.onTouchEvent(event)
        val inverse = Matrix()
        m.invert(inverse)
        val p = floatArrayOf(event.x, event.y)
        inverse.mapPoints(p)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val viewFrame = RectF(frame)
                m.mapRect(viewFrame)
                val reach = 24 * density
                dragCorner = corners(viewFrame).indexOfFirst { abs(it[0] - event.x) < reach && abs(it[1] - event.y) < reach }
                if (dragCorner < 0 && !frame.contains(p[0], p[1])) return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragCorner >= 0) resize(p[0], p[1]) else move(p[0] - lastX, p[1] - lastY)
                invalidate()
            }
        }
        lastX = p[0]
        lastY = p[1]
        return true
    }

    private fun move(dx: Float, dy: Float) {
        val b = bitmap ?: return
        frame.offset(dx.coerceIn(-frame.left, b.width - frame.right), dy.coerceIn(-frame.top, b.height - frame.bottom))
    }

    /** The dragged corner follows the finger; the opposite corner stays put. */
    private fun resize(x: Float, y: Float) {
        val b = bitmap ?: return
        val anchor = corners(frame)[(dragCorner + 2) % 4]
        val cx = x.coerceIn(0f, b.width.toFloat())
        val cy = y.coerceIn(0f, b.height.toFloat())
        var w = abs(cx - anchor[0])
        var h = abs(cy - anchor[1])
        if (ratio > 0f) {
            if (w / h > ratio) w = h * ratio else h = w / ratio
        }
        val min = minOf(b.width, b.height) / 10f
        if (w < min || h < min) return
        val left = if (dragCorner == 0 || dragCorner == 3) anchor[0] - w else anchor[0]
        val top = if (dragCorner == 0 || dragCorner == 1) anchor[1] - h else anchor[1]
        frame.set(left, top, left + w, top + h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val m = bitmapToView()
        if (!cropEnabled || m == null) return
        val b = bitmap ?: return
        val image = RectF(0f, 0f, b.width.toFloat(), b.height.toFloat())
        val r = RectF(frame)
        m.mapRect(image)
        m.mapRect(r)
        paint.style = Paint.Style.FILL
        paint.color = 0x99000000.toInt()
        canvas.drawRect(image.left, image.top, image.right, r.top, paint)
        canvas.drawRect(image.left, r.bottom, image.right, image.bottom, paint)
        canvas.drawRect(image.left, r.top, r.left, r.bottom, paint)
        canvas.drawRect(r.right, r.top, image.right, r.bottom, paint)
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        if (guideShowMode == ShowMode.SHOW_ALWAYS) {
            paint.strokeWidth = density / 2
            for (i in 1..2) {
                canvas.drawLine(r.left + r.width() * i / 3, r.top, r.left + r.width() * i / 3, r.bottom, paint)
                canvas.drawLine(r.left, r.top + r.height() * i / 3, r.right, r.top + r.height() * i / 3, paint)
            }
        }
        paint.strokeWidth = 2 * density
        canvas.drawRect(r, paint)
        if (handleShowMode == ShowMode.SHOW_ALWAYS) {
            paint.style = Paint.Style.FILL
            for (c in corners(r)) canvas.drawCircle(c[0], c[1], 6 * density, paint)
        }
    }
}
