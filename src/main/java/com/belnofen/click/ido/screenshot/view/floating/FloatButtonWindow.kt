/*
 * Manages two overlay windows drawn over other apps: a bar with the cut and long buttons, and a
 * second bar with complete and cancel buttons. Both are inflated at construction and placed with
 * one shared LayoutParams, so moving one changes where the other lands when it is next added or
 * updated. Every button's touches go through handleTouch: a down records the start point, and
 * travel beyond the touch slop turns the gesture into a drag that moves the window under the
 * finger. A release either fires the matching listener callback or animates the window to the
 * nearer left or right edge. The views must be added with addButton or addLongButton before
 * dragging or showing them has any effect.
 */
package com.belnofen.click.ido.screenshot.view.floating

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import com.belnofen.click.ido.screenshot.R

class FloatButtonWindow(private val context: Context) {
    /**
     * Shared by both windows, so a drag or snap of one also decides where the other is placed on
     * its next add or update.
     */
    private val layoutParams = WindowManager.LayoutParams()
    /**
     * True from ACTION_DOWN until the finger travels past touchSlop; on release it decides between
     * a click and the end of a drag.
     */
    private var isClick = false
    /**
     * Tracks only the main button window; the long window has no such flag, so its add and remove
     * calls are not guarded.
     */
    private var isFloatBtnShown = false
    private var animator: ValueAnimator? = null
    private var buttonClickListener: ButtonClickListener? = null
    private lateinit var cutBtn: ImageView
    /**
     * Raw screen coordinates of the ACTION_DOWN, used to measure total travel against touchSlop.
     */
    private var downX = 0
    private var downY = 0
    private lateinit var longCancelBtn: Button
    private lateinit var longCompleteBtn: Button
    private lateinit var longFloatBtn: ImageView
    private lateinit var longFloatBtnView: View
    private var longScreenshotListener: LongScreenshotListener? = null
    /**
     * Real display size in pixels, refreshed by updateScreenSize at setup and on configuration
     * changes.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    private var touchSlop = 0
    /**
     * Raw coordinates of the previous event; moveWindow positions the window from these.
     */
    private var lastX = 0
    private var lastY = 0
    private lateinit var floatBtnView: View
    private lateinit var windowManager: WindowManager

    interface ButtonClickListener {
        fun onCutBtnClick()

        fun onLongBtnClick()
    }

    interface LongScreenshotListener {
        fun onCancelClick()

        fun onCompleteClick()
    }

    /**
     * Runs at construction, so every lateinit field is set before any public method can be called.
     */
    init {
        setupWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupWindow() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Must come after windowManager is assigned, because updateScreenSize reads the display
        // from it.
        updateScreenSize()

        layoutParams.apply {
            // Not focusable, so key input stays with the app underneath; not touch modal, so
            // touches outside the window reach the windows behind it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            // From Android O on, overlays from apps must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE
            // is only used on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_PHONE
            } else {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
            format = PixelFormat.RGBA_8888
            gravity = Gravity.TOP or Gravity.LEFT
            // With TOP|LEFT gravity, x and y are offsets from the top-left corner, so the window
            // starts at the right edge, halfway down the screen.
            x = screenWidth
            y = screenHeight / 2
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        setupButtons()
        setupLongButtons()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtons() {
        floatBtnView = LayoutInflater.from(context).inflate(R.layout.floatbtn_layout, null)
        longFloatBtn = floatBtnView.findViewById<ImageView>(R.id.float_long_btn)
        cutBtn = floatBtnView.findViewById<ImageView>(R.id.float_cut_btn)
        // Returning true consumes each event, so the whole gesture, including MOVE and UP, keeps
        // arriving here; false means drags move the main window.
        longFloatBtn.setOnTouchListener { view, motionEvent ->
            handleTouch(view, false, motionEvent)
            true
        }
        cutBtn.setOnTouchListener { view, motionEvent ->
            handleTouch(view, false, motionEvent)
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongButtons() {
        longFloatBtnView = LayoutInflater.from(context).inflate(R.layout.float_longbtn_layout, null)
        longCompleteBtn = longFloatBtnView.findViewById<Button>(R.id.float_long_complete_btn)
        longCancelBtn = longFloatBtnView.findViewById<Button>(R.id.float_long_cancel_btn)
        // Passing true makes drags and snaps on these buttons move the long window instead of the
        // main one.
        longCompleteBtn.setOnTouchListener { view, motionEvent ->
            handleTouch(view, true, motionEvent)
            true
        }
        longCancelBtn.setOnTouchListener { view, motionEvent ->
            handleTouch(view, true, motionEvent)
            true
        }
    }

    fun setButtonClickListener(listener: ButtonClickListener) {
        buttonClickListener = listener
    }

    fun removeButton() {
        try {
            // Repeated calls do nothing; if removeView throws, the error is printed and the flag
            // stays true.
            if (!isFloatBtnShown) {
                return
            }
            windowManager.removeView(floatBtnView)
            isFloatBtnShown = false
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun removeLongButton() {
        try {
            // Without a shown-state check, any exception from removeView, for example when the
            // view is not attached, is caught and printed.
            windowManager.removeView(longFloatBtnView)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun addButton() {
        try {
            if (isFloatBtnShown) {
                return
            }
            // Uses the current shared params, so the button reappears where it was last dragged or
            // snapped.
            windowManager.addView(floatBtnView, layoutParams)
            isFloatBtnShown = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun addLongButton() {
        try {
            // Any exception from addView, for example when the view is already attached, is caught
            // and printed.
            windowManager.addView(longFloatBtnView, layoutParams)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun setLongScreenshotListener(listener: LongScreenshotListener) {
        longScreenshotListener = listener
    }

    fun showButton() {
        // Only changes visibility; the view must already be added for anything to appear.
        if (floatBtnView.visibility != View.VISIBLE) {
            floatBtnView.visibility = View.VISIBLE
        }
    }

    fun hideLongButton() {
        longFloatBtnView.visibility = View.GONE
    }

    fun showLongButton() {
        longFloatBtnView.visibility = View.VISIBLE
    }

    fun hideButton() {
        floatBtnView.visibility = View.GONE
    }

    fun onConfigurationChanged(configuration: Configuration) {
        updateScreenSize()

        // For an undefined orientation, height and width swap roles; otherwise a 1080x2340 display
        // gives x=1080 and y=1170.
        if (configuration.orientation == Configuration.ORIENTATION_UNDEFINED) {
            layoutParams.x = screenHeight
            layoutParams.y = screenWidth / 2
        } else {
            layoutParams.x = screenWidth
            layoutParams.y = screenHeight / 2
        }

        try {
            // Only the main window is laid out again; the long window keeps its old position until
            // it is next updated or added.
            if (!isFloatBtnShown) {
                return
            }
            windowManager.updateViewLayout(floatBtnView, layoutParams)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * UP and CANCEL both end the gesture, so a cancelled tap still dispatches a click. Any other
     * action is ignored, except ACTION_DOWN, which starts a gesture.
     */
    private fun handleTouch(view: View, isLongWindow: Boolean, motionEvent: MotionEvent) {
        val action = motionEvent.action
        // Raw coordinates are screen-absolute, so they stay steady while the window itself moves
        // under the finger.
        val rawX = motionEvent.rawX.toInt()
        val rawY = motionEvent.rawY.toInt()
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                onTouchMove(rawX, rawY, isLongWindow)
            } else if (action == MotionEvent.ACTION_UP) {
                onTouchUp(view, isLongWindow)
            } else if (action == MotionEvent.ACTION_CANCEL) {
                onTouchUp(view, isLongWindow)
            }
        } else {
            onTouchDown(rawX, rawY)
        }
    }

    private fun onTouchDown(rawX: Int, rawY: Int) {
        // Start and last point both begin at the down position, so the first move's step is
        // measured from here.
        downX = rawX
        lastX = downX
        downY = rawY
        lastY = downY
        isClick = true
    }

    private fun onTouchMove(rawX: Int, rawY: Int, isLongWindow: Boolean) {
        // distance is the total travel since the down and feeds the slop check; moved is the step
        // since the last event. With touchSlop 8 and a down at (100,100), a move to (105,103)
        // stays a click, and (110,104) turns it into a drag.
        val distanceX = rawX - downX
        val distanceY = rawY - downY
        val movedX = rawX - lastX
        val movedY = rawY - lastY
        // Moving beyond the touch slop turns the gesture into a drag
        if (Math.abs(distanceX) > touchSlop || Math.abs(distanceY) > touchSlop) {
            isClick = false
        }
        lastX = rawX
        lastY = rawY
        // Once isClick is false it stays false until the next ACTION_DOWN, so a finger that
        // returns near its start still drags.
        if (!isClick) {
            moveWindow(movedX, movedY, isLongWindow)
        }
    }

    private fun onTouchUp(view: View, isLongWindow: Boolean) {
        if (isClick) {
            dispatchClick(view)
            return
        }
        // Snap to the nearer horizontal screen edge
        if (layoutParams.x < screenWidth / 2) {
            animateTo(isLongWindow, 0)
        } else {
            animateTo(isLongWindow, screenWidth)
        }
    }

    private fun moveWindow(movedX: Int, movedY: Int, isLongWindow: Boolean) {
        val view = if (isLongWindow) longFloatBtnView else floatBtnView
        layoutParams.x = layoutParams.x + movedX
        layoutParams.y = layoutParams.y + movedY
        if (windowManager != null) {
            // The window is placed with the finger at its horizontal centre and near its bottom:
            // lastX=500 with width 100 gives x=450, and lastY=800 with height 120 gives y=685.
            layoutParams.x = lastX - view.width / 2
            layoutParams.y = lastY - view.height + 5
            // Requires the view to be attached already by addButton or addLongButton.
            windowManager.updateViewLayout(view, layoutParams)
        }
    }

    private fun dispatchClick(view: View) {
        // Identity comparison with the four buttons picks the callback; when the matching listener
        // is null, the click is dropped.
        if (view == longFloatBtn) {
            buttonClickListener?.onLongBtnClick()
        } else if (view == cutBtn) {
            buttonClickListener?.onCutBtnClick()
        } else if (view == longCompleteBtn) {
            longScreenshotListener?.onCompleteClick()
        } else if (view == longCancelBtn) {
            longScreenshotListener?.onCancelClick()
        }
    }

    private fun animateTo(isLongWindow: Boolean, x: Int) {
        // Cancels a running snap so that two animators never write layoutParams.x at the same
        // time.
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
        // Animates from the current x to the target edge; each frame writes x into the shared
        // params and lays out the window chosen by isLongWindow.
        animator = ValueAnimator.ofInt(layoutParams.x, x)
        animator!!.addUpdateListener { animation ->
            layoutParams.x = animation.animatedValue as Int
            try {
                if (isLongWindow) {
                    windowManager.updateViewLayout(longFloatBtnView, layoutParams)
                } else {
                    windowManager.updateViewLayout(floatBtnView, layoutParams)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        // 400 ms, easing in and out.
        animator!!.duration = 400
        animator!!.interpolator = AccelerateDecelerateInterpolator()
        animator!!.start()
    }

    private fun updateScreenSize() {
        val point = Point()
        // getRealSize reports the full display size, including areas covered by system bars.
        windowManager.defaultDisplay.getRealSize(point)
        screenWidth = point.x
        screenHeight = point.y
    }
}
