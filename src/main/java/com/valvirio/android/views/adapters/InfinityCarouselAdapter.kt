package com.valvirio.android.views.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that shim to provide infinity carousel
 * It handle the real position
 */
abstract class InfinityCarouselAdapter<T: Any, VH: RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    override fun getItem(position: Int): T {
        val realPosition = getRealPosition(position)
        return this.currentList[realPosition]
    }

    override fun submitList(list: List<T>?) {
        // Routes through the two-argument version so the refresh rule below always applies.
        submitList(list, null)
    }

    override fun submitList(list: List<T>?, commitCallback: Runnable?) {
        // A null list or a size change shifts the modulo mapping for every virtual position, so
        // all rows are rebound. Same-size updates are rebound too, since the diff only reaches real positions.
        val canCallNotifyDataSetChanged = list !== currentList
        super.submitList(list) {
            if (canCallNotifyDataSetChanged) {
                notifyDataSetChanged()
            }
            commitCallback?.run()
        }
    }

    /**
     * Only provide infinity loop if there are at least 2 items
     */
    override fun getItemCount(): Int = if (super.getItemCount() <= 1) super.getItemCount() else Int.MAX_VALUE

    fun getMiddlePosition(): Int {
        return if (getRealItemCount() == 0) {
            0
        } else {
            (itemCount / 2) / getRealItemCount() * getRealItemCount()
        }
    }

    fun getRealItemCount(): Int = currentList.size

    /**
     * Returns -1 when empty, so getItem must not be called then.
     */
    fun getRealPosition(position: Int): Int = if (currentList.size > 0) position % currentList.size else -1
}
