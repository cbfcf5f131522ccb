/*
 * Keeps a crop frame inside the picture's on-screen rectangle and lets touch drags resize or move
 * it. setCropRect fills both bounds and cropRect. On ACTION_DOWN, onTouchEvent records which edges
 * the press grabbed. Each ACTION_MOVE then applies the finger's step since the previous event,
 * clamped to bounds and to a minimum size. onDraw shades the area outside the frame and strokes
 * the frame's outline.
 */
package com.belnofen.click.ido.screenshot.view.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * The crop frame over the editor's picture, in this view's pixels. setCropRect gives the picture's
 * rectangle on screen: the frame starts as all of it and stays inside it. A drag near an edge or a
 * corner moves that edge or those two; a drag inside moves the whole frame.
 */
class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * bounds is the limit every move is clamped to and changes only in setCropRect; cropRect is
     * the frame itself, also changed by touches.
     */
    private val bounds = RectF()
    private val cropRect = RectF()
    private var operation = false
    /**
     * 24 dp in pixels: the half-width of the grab band around each edge, and how far outside the
     * frame a press may land.
     */
    private val touchSize = 24 * resources.displayMetrics.density
    /**
     * These flags say which edges the current gesture moves and are fixed at ACTION_DOWN; if all
     * four are false, the whole frame moves.
     */
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    /**
     * This is the previous event's position, so each move applies only the step since then, not
     * the distance from the press.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val shade = Paint()
    private val frame = Paint()

    init {
        shade.color = 0x99000000.toInt()
        frame.color = Color.WHITE
        frame.style = Paint.Style.STROKE
        frame.strokeWidth = 2 * resources.displayMetrics.density
    }

    /** Only an operating view takes touches. */
    fun setIsOperation(operation: Boolean) {
        this.operation = operation
    }

    fun setCropRect(rect: RectF?) {
        // A null rectangle leaves the current bounds and frame as they were.
        if (rect == null) return
        bounds.set(rect)
        cropRect.set(rect)
        invalidate()
    }

    /** A copy of the frame. */
    fun getCropRect(): RectF = RectF(cropRect)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while not operating lets the touch go to views below.
        if (!operation) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A copy of the frame, grown by touchSize on each side, lets a press just outside
                // an edge still grab it; a press farther out is declined, and Android then sends
                // no more of that gesture here.
                val reach = RectF(cropRect)
                reach.inset(-touchSize, -touchSize)
                if (!reach.contains(x, y)) return false
                // Left wins over right when both are in reach (a frame narrower than 2 ×
                // touchSize), so one press never moves opposite edges; top and bottom follow the
                // same rule. With touchSize 48, left 100, right 130 and a press at x 120, dragLeft
                // is true and dragRight false.
                dragLeft = abs(x - cropRect.left) < touchSize
                dragRight = !dragLeft && abs(x - cropRect.right) < touchSize
                dragTop = abs(y - cropRect.top) < touchSize
                dragBottom = !dragTop && abs(y - cropRect.bottom) < touchSize
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                // This is the smallest width and height an edge drag may leave: three grab bands,
                // or the picture's own side if that is shorter.
                val minSize = minOf(3 * touchSize, bounds.width(), bounds.height())
                if (!dragLeft && !dragTop && !dragRight && !dragBottom) {
                    // Each step is cut to the room left between the frame and bounds. For example,
                    // with bounds.left 0, cropRect.left 10 and dx −30, the frame moves by −10.
                    cropRect.offset(
                        maxOf(bounds.left - cropRect.left, minOf(dx, bounds.right - cropRect.right)),
                        maxOf(bounds.top - cropRect.top, minOf(dy, bounds.bottom - cropRect.bottom))
                    )
                } else {
                    // Each edge is clamped first to bounds and then to keep minSize, and the size
                    // limit wins. For example, with right 500 and minSize 144, dragging left to
                    // 420 leaves it at 356.
                    if (dragLeft) cropRect.left = minOf(maxOf(cropRect.left + dx, bounds.left), cropRect.right - minSize)
                    if (dragRight) cropRect.right = maxOf(minOf(cropRect.right + dx, bounds.right), cropRect.left + minSize)
                    if (dragTop) cropRect.top = minOf(maxOf(cropRect.top + dy, bounds.top), cropRect.bottom - minSize)
                    if (dragBottom) cropRect.bottom = maxOf(minOf(cropRect.bottom + dy, bounds.bottom), cropRect.top + minSize)
                }
                invalidate()
            }
        }
        // This runs after every handled event, ACTION_DOWN included, so the first move measures
        // from the press.
        lastX = x
        lastY = y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until setCropRect gives a non-empty rectangle.
        if (cropRect.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()
        // Four bands cover the view outside the frame without overlap: full-width strips above and
        // below, then the left and right pieces between the frame's top and bottom.
        canvas.drawRect(0f, 0f, w, cropRect.top, shade)
        canvas.drawRect(0f, cropRect.bottom, w, h, shade)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, shade)
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, shade)
        canvas.drawRect(cropRect, frame)
    }
}
