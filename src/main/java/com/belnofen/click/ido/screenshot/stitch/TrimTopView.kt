/*
 * Draws a bitmap that the user drags up or down; the part from the bitmap's top to the view's
 * bottom edge is kept, and the rows below it are trimmed. offsetY is where the bitmap's top is
 * drawn. setBitmap places it from the view height and both margins, touch moves clamp it, and
 * getFormatedBitmap cuts rows 0 to height - offsetY. bottomMargin is also the value getRemainTop
 * returns. setBitmap reads the view height, so it needs the view to be laid out first.
 */
package com.belnofen.click.ido.screenshot.stitch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.belnofen.click.ido.screenshot.util.ScreenMetrics

class TrimTopView : AppCompatImageView {

    private var bitmap: Bitmap? = null
    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0
    private var offsetX = 0
    private var offsetY = 0
    private var bottomMargin = 0
    private val paint = Paint()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun onActionDown(x: Int, y: Int): Boolean {
        downX = x
        downY = y
        lastX = downX
        lastY = downY
        return true
    }

    private fun onActionMove(x: Int, y: Int): Boolean {
        offsetY += (y - lastY)
        lastX = x
        lastY = y
        //控制不能上滑
        if (offsetY <= height - bitmap!!.height) {
            // Keeps the bitmap's bottom at or below the view's bottom: view 800 and bitmap 1000
            // give a floor of -200, and the ceiling of 790 keeps 10 rows visible.
            offsetY = height - bitmap!!.height
        } else if (offsetY >= height - 10) {
            // As getRemainBottom, at least 10 rows stay above the crop.
            offsetY = height - 10
        }

        //上边距和下边距不在一个平面并且有低边的时候要有碰撞
        if (bottomMargin != 0) {
            // Example: view 800, bottomMargin 150 and offsetY 700 leave 100 visible rows, so the
            // offset snaps to 650 and the move reports false.
            if (offsetY > 0 && height - offsetY <= bottomMargin) {
                //如果是长图要有底边距对齐
                offsetY = (height - getRemainTop())
                invalidate()
                return false
            }
        }
        invalidate()
        return true
    }

    fun setBitmap(bitmap: Bitmap, bottomMargin: Int, topMargin: Int) {
        this.bitmap = bitmap
        this.bottomMargin = bottomMargin;
        // View 800, topMargin 100 and bottomMargin 150 put the bitmap's top at 550.
        offsetY = height - topMargin - bottomMargin
        //居中 获取屏幕宽
        val screenWidth: Int = ScreenMetrics.getScreenWidth(context);
        offsetX = if (bitmap.width > screenWidth) {
            0;
        } else {
            screenWidth / 2 - bitmap.width / 2;
        }
        invalidate()
    }

    fun getFormatedBitmap(): Bitmap {
        // Both branches equal height - offsetY: view 800 with offsetY -200 keeps 1000 rows, and
        // offsetY 300 keeps 500.
        val bitmapHeight = if (offsetY > 0) {
            height - offsetY
        } else {
            height + Math.abs(offsetY)
        }
        return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmapHeight)
    }

    /**
     * @return 底部裁剪剩余高度
     */
    fun getRemainBottom(): Int {
        var remainHeight = if (offsetY > 0) {
            height - offsetY
        } else {
            height + Math.abs(offsetY)
        }
        // The kept height minus the bottom margin, with 10 as the floor when that is zero or less.
        remainHeight -= bottomMargin
        if (remainHeight <= 0) {
            remainHeight = 10
        }
        return remainHeight
    }

    /**
     * @return 顶部裁剪剩余高度
     */
    fun getRemainTop(): Int {
        Log.e("TopTop", "$bottomMargin")
        // A negative margin is written back as 0, so this getter also changes the field.
        if (bottomMargin <= 0) {
            bottomMargin = 0
        }
        return bottomMargin
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.also { bmp ->
            canvas.drawBitmap(bmp, offsetX.toFloat(), offsetY.toFloat(), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) {
            return false
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                return onActionDown(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                return onActionMove(x, y)
            }
        }
        return true
    }

    /**
     * 顶部裁剪位置计算
     *
     * @param top
     */
    fun setIndexTop(top: Int) {
        if (bitmap == null) {
            return
        }
        // Uses the same window as the bottom view: offsets from the view height minus the bitmap
        // height up to the view height.
        if (offsetY + top >= getHeight() - bitmap!!.height && offsetY + top <= getHeight()) {
            offsetY += top
            invalidate()
        }
    }

}
