/*
 * Draws a bitmap in an image view and lets the user drag it upward; rows scrolled above the view's
 * top are the ones cut off the image's top. offsetY is the draw position, 0 or negative, first set
 * from topMargin in setBitmap and then changed by touch moves or setIndexTop. getFormatedBitmap
 * drops abs(offsetY) rows from the top. onActionMove clamps the offset and, when a bottom margin
 * is set, snaps it once the top crop reaches the region the margins leave. Touch moves dereference
 * the bitmap, so setBitmap must come first.
 */
package com.belnofen.click.ido.screenshot.stitch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.belnofen.click.ido.screenshot.util.ScreenMetrics

class TrimBottomView : AppCompatImageView {

    /**
     * lastY is the previous touch y, used for each move's delta; offsetX and offsetY are where
     * onDraw places the bitmap's top-left.
     */
    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0
    private var offsetX = 0
    private var offsetY = 0
    private var topMargin = 0
    private var bottomMargin = 0
    private val paint = Paint()
    private var bitmap: Bitmap? = null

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
        //控制不能下滑
        if (offsetY > 0) {
            offsetY = 0
            lastY = -1
        } else if (offsetY < 10 - bitmap!!.height) { //向上滑动始终要Y轴显示-图片高度的内容
            // As getRemainTop, at least 10 rows stay below the crop.
            offsetY = 10 - bitmap!!.height
        }
        //上边距和下边距不在一个平面并且有底边的时候要有碰撞
        val bottomRemain = (bitmap!!.height - topMargin - bottomMargin)
        // Example: height 1000, topMargin 100, bottomMargin 200 give bottomRemain 700; once
        // remainTop reaches 300, offsetY snaps to -301 and the move reports false.
        if (bottomMargin != 0 && bottomRemain != 0) {
            if (bitmap!!.height - getRemainTop() <= bottomRemain) {
                //如果是长图要有底边距对齐
                offsetY = -(bottomMargin + topMargin) - 1
                invalidate()
                return false
            }
        }
        invalidate()
        return true
    }


    fun setBitmap(bitmap: Bitmap, topMargin: Int, bottomMargin: Int) {
        this.bitmap = bitmap
        this.topMargin = topMargin
        this.bottomMargin = bottomMargin
        // A non-zero second argument starts the image scrolled up by that amount. For example, 120
        // gives offsetY -120.
        offsetY = if (topMargin == 0) {
            0
        } else {
            //起始位置在图片底部要理解
            -topMargin
        }
        //居中 获取屏幕宽
        val screenWidth: Int = ScreenMetrics.getScreenWidth(context);
        // Centers a narrower bitmap: screen 1080 and width 720 give 540 - 360 = 180; a wider
        // bitmap starts at x 0.
        offsetX = if (bitmap.width <= screenWidth) {
            screenWidth / 2 - bitmap.width / 2;
        } else 0;
        invalidate()
    }


    /**
     * Keeps full width from row abs(offsetY) to the bottom; height 1000 and offsetY -300 give a
     * 700-row bitmap.
     */
    fun getFormatedBitmap(): Bitmap {
        val source = bitmap!!
        return Bitmap.createBitmap(
            source,
            0,
            Math.abs(offsetY),
            source.width,
            source.height - Math.abs(offsetY)
        )
    }

    /**
     * @return 底部裁剪剩余高度
     */
    fun getRemainBottom(): Int {

        // Subtracts the part between the margins: height 1000, margins 100 and 200 and remainTop
        // 400 give 600 - 700 = -100, so 10 is returned.
        val remainHeight =
            bitmap!!.height - getRemainTop() - (bitmap!!.height - bottomMargin - topMargin)

        return if (remainHeight <= 0) {
            10
        } else {
            remainHeight
        }
    }

    /**
     * @return 顶部裁剪剩余高度
     */
    fun getRemainTop(): Int {
        // An offset at or beyond the full height reports height minus 10, leaving at least 10
        // rows; otherwise it is the scroll distance.
        return if (Math.abs(offsetY) >= bitmap!!.height) {
            bitmap!!.height - 10
        } else {
            Math.abs(offsetY)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.also { bmp ->
            canvas.drawBitmap(bmp, offsetX.toFloat(), offsetY.toFloat(), paint)
        }
    }

    /**
     * Without a bitmap touches are not consumed; actions other than down and move are consumed
     * without change.
     */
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
     * 显示显示图片位置
     *
     * @param left
     */
    fun setIndexLeft(left: Int) {
        if (bitmap == null) {
            return
        }
        offsetX = left
        invalidate()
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
        // The shift is applied only if the new offset stays in a window: view height 800 and
        // bitmap 1000 allow offsets from -200 to 800. This window is not the same as the touch
        // clamp.
        if (offsetY + top >= getHeight() - bitmap!!.height && offsetY + top <= getHeight()) {
            offsetY += top
            invalidate()
        }
    }
}
