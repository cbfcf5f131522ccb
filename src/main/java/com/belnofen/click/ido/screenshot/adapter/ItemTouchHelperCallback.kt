/*
 * Bridges ItemTouchHelper gestures to an ActionCallback. Each drag step is forwarded at once
 * through onMove. The framework's onMoved stores the latest from/to pair, and clearView reports
 * that pair through the callback's onMoved when the gesture ends. getMovementFlags resets the
 * stored pair at the start of each interaction. Swiping is enabled but onSwiped does nothing, and
 * onChildDraw only stops a swiped row at one item width to the left.
 */
package com.belnofen.click.ido.screenshot.adapter

import android.graphics.Canvas
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperCallback(
    private val dragFlags: Int,
    private val actionCallback: ActionCallback
) :
    ItemTouchHelper.Callback() {

    /**
     * Last positions passed to the framework's onMoved; both read 0 if no move happened since
     * getMovementFlags reset them.
     */
    private var fromPosition = 0
    private var toPosition = 0

    /**
     * 上下拖动时滑动方向为向上，否则为 START
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        fromPosition = 0
        toPosition = 0
        // Only a drag of exactly UP|DOWN pairs with an UP swipe; any other drag flags, such as
        // LEFT|RIGHT, get START.
        val swipeFlags = if (dragFlags == (ItemTouchHelper.UP or ItemTouchHelper.DOWN)) {
            ItemTouchHelper.UP
        } else {
            ItemTouchHelper.START
        }

        return makeMovementFlags(
            dragFlags, swipeFlags
        )
    }

    /**
     * 上下拖动
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        actionCallback.onMove(
            viewHolder.adapterPosition,
            target.adapterPosition
        )
        // Returning true accepts the move, so ItemTouchHelper goes on to call onMoved with the
        // positions.
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag vibrates and dims the row to half alpha; clearView restores
        // full alpha.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder != null) {
                //震动
                viewHolder.itemView.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                //透明度
                viewHolder.itemView.alpha = 0.5f
            }
        }
    }

    /**
     * 动画执行完毕后调用
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1.0f
        // Reports the last recorded pair, which is 0,0 when the gesture moved nothing.
        actionCallback.onMoved(fromPosition, toPosition)
    }

    /**
     * 左右滑动
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onMoved(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        fromPosition = fromPos
        toPosition = toPos
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        //horizontal swipe
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val width: Int = actionCallback.getItemWidth(viewHolder)
            // Without a view this frame draws nothing and super is not called.
            val item: View = actionCallback.getItemView(viewHolder) ?: return
            // With width 300, dX -450 is held at -300 while dX -120 stays -120; positive dX passes
            // through unchanged.
            if (dX < -width) {
                item.translationX = (-width).toFloat()
            } else {
                item.translationX = dX
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

}
