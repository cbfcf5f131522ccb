/*
 * Shows a list of bitmaps as rows with delete, previous and next buttons, and acts as the
 * ActionCallback for drag gestures. A drag swaps bitmaps in the list through onMove, tells the
 * Listener and animates the row. When the gesture ends, onMoved rebinds every row so button
 * visibility matches the new positions. Button clicks leave the list unchanged and only report
 * positions to the Listener, which is expected to update the data and call setBitmaps. Delete is
 * passed on only while more than two bitmaps remain.
 */
package com.belnofen.click.ido.screenshot.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belnofen.click.ido.screenshot.databinding.ItemStitchBinding
import java.util.ArrayList
import java.util.Collections

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class StitchAdapter : RecyclerView.Adapter<ViewHolder>(), ActionCallback {

    /**
     * setBitmaps stores the caller's list itself, so swaps in onMove also reorder the caller's
     * list.
     */
    private var bitmaps = arrayListOf<Bitmap>()

    private var listener: Listener? = null

    override fun getItemWidth(holder: ViewHolder): Int {
        return holder.itemView.width
    }

    override fun getItemView(holder: ViewHolder): View {
        return holder.itemView
    }

    override fun getItemCount() = bitmaps.size

    @SuppressLint("NotifyDataSetChanged")
    fun setBitmaps(stitchBitmapList: ArrayList<Bitmap>) {
        bitmaps = stitchBitmapList
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as StitchViewHolder
        holder.binding.imageView.setImageBitmap(bitmaps[holder.adapterPosition])
        holder.binding.deleteButton.setOnClickListener {
            // With two or fewer bitmaps the delete is refused and a toast says at least two images
            // are needed for stitching.
            if (bitmaps.size > 2) {
                listener?.onDelete(it, holder.adapterPosition)
            } else {
                Toast.makeText(
                    holder.itemView.context.applicationContext,
                    "至少两张图片才能拼接",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        holder.binding.previousButton.setOnClickListener {
            // The position is read at click time, so it reflects moves made since binding; on the
            // first row from would be -1, but the button is hidden there.
            val fromPosition = holder.adapterPosition
            listener?.onMoveButtonClick(it, fromPosition - 1, fromPosition)
        }

        holder.binding.nextButton.setOnClickListener {
            val position = holder.adapterPosition
            // On the last row, to would equal the item count, but the next button is hidden there.
            listener?.onMoveButtonClick(it, position, position + 1)
        }

        // Hidden at exactly two items, which matches the size check in the click handler.
        if (bitmaps.size == 2) {
            holder.binding.deleteButton.visibility = View.INVISIBLE
        } else {
            holder.binding.deleteButton.visibility = View.VISIBLE
        }

        // The first item hides previous and the last hides next, showing the other again for a
        // recycled row. A single item matches only the first branch.
        if (position == 0) {
            holder.binding.previousButton.visibility = View.INVISIBLE
            holder.binding.nextButton.visibility = View.VISIBLE
        } else if (position == bitmaps.size - 1) {
            holder.binding.nextButton.visibility = View.INVISIBLE
            holder.binding.previousButton.visibility = View.VISIBLE
        } else {
            holder.binding.nextButton.visibility = View.VISIBLE
            holder.binding.previousButton.visibility = View.VISIBLE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemStitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return StitchViewHolder(binding)
    }

    class StitchViewHolder(val binding: ItemStitchBinding) : ViewHolder(binding.root)

    interface Listener {
        /**
         * 当长按图片被拖到新位置时被调用。
         * 请根据需要更新原始数据源。
         *
         * @param from
         * @param to
         */
        fun onItemMoved(from: Int, to: Int)

        /**
         * 当点击左右移动按钮时触发，通常你也需要他做和长按移动一样的处理
         * @param from
         * @param to
         */
        fun onMoveButtonClick(view: View, from: Int, to: Int)

        fun onDelete(view: View, position: Int)
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        // A swap is the same as a move only when the two positions are adjacent.
        Collections.swap(bitmaps, fromPosition, toPosition)
        listener?.onItemMoved(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // A full rebind after the drag refreshes the first-row and last-row button visibility,
        // which notifyItemMoved alone leaves as it was.
        notifyDataSetChanged()
    }
}
