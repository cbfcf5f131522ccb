package com.belnofen.click.ido.screenshot.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * What ItemTouchHelperCallback asks of the list whose rows it drags and swipes.
 */
interface ActionCallback {
    fun getItemWidth(holder: RecyclerView.ViewHolder): Int

    fun getItemView(holder: RecyclerView.ViewHolder): View?

    /** One step of a drag: the row at fromPosition now stands at toPosition. */
    fun onMove(fromPosition: Int, toPosition: Int)

    /** The drag or swipe has ended. */
    fun onMoved(fromPosition: Int, toPosition: Int)
}
