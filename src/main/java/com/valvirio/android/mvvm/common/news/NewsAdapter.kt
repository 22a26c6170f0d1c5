/*
 * Shows a list of News in a binding adapter and can draw the first row with a header holder.
 * getHoldersMap registers a holder class per view type, getItemViewType picks the type for each
 * position, and submitData replaces the whole backing list and redraws.
 */
package com.valvirio.android.mvvm.common.news

import android.util.SparseArray
import com.valvirio.android.ItemActionListener
import com.valvirio.android.News
import com.valvirio.android.mvvm.common.news.holder.NewsHeaderViewHolder
import com.valvirio.android.mvvm.common.news.holder.NewsViewHolder
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.BaseItemAction

class NewsAdapter(val callback: ItemActionListener<News, BaseItemAction>? = null, private val needHeader : Boolean = true) : LazyListBindingAdapter<News>(callback) {

    // View types: 0 = header, 1 = news item
    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> {
        // Extends the base map rather than replacing it, so holders the superclass registers stay
        // available.
        val array = super.getHoldersMap()

        array.put(1, NewsViewHolder::class.java)
        array.put(0, NewsHeaderViewHolder::class.java)

        return array
    }

    /**
     * Replaces all items at once; notifyDataSetChanged rebinds every row without diff animations.
     */
    fun submitData(itemList: List<News>) {
        mItems.clear()
        mItems.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // With the header on, only position 0 gets the header type; with it off, every row is a
        // news item.
        return if (needHeader){
            if(position == 0) 0 else 1
        } else {
            1
        }
    }


}
