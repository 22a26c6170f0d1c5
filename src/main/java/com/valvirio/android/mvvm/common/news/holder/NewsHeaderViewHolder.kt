/*
 * Binds a news item into the top news row: the title, an elapsed-time label joined to the source,
 * and an image with a fallback drawable. A row click reports the item to the action listener.
 */
package com.valvirio.android.mvvm.common.news.holder

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.NewsItem
import com.valvirio.android.RowFirstNewsBinding
import com.valvirio.android.TextFormatter
import com.valvirio.android.TimeAgoFormatter
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder
import com.valvirio.android.views.common.BaseItemAction

class NewsHeaderViewHolder(parent: ViewGroup) :
    BindingDataViewHolder<RowFirstNewsBinding, NewsItem>(parent, R.layout.row_first_news) {

    /**
     * The click listener is replaced on every bind, so it captures the current item, while
     * adapterPosition is read only when the click happens.
     */
    override fun RowFirstNewsBinding.initViews(item: NewsItem) { val binding = this
        itemView.setOnClickListener {
            mActionListener?.onItemAction(item, BaseItemAction.ON_ITEM_ROW_CLICK, adapterPosition)
        }

        binding.title.text = item.title

        // Elapsed time is computed once per bind, so the label stays fixed until the row is bound
        // again.
        val elapsed = System.currentTimeMillis() - TextFormatter.toMillis(item.publishedAt)
        val publishTime = TimeAgoFormatter.format(elapsed, 1)
        val info = publishTime + " • " + (item.source ?: "")
        binding.info.text = info
        ImageBindingAdapter.load(binding.image, item.imageUrl, R.drawable.news_top_empty)
    }

}
