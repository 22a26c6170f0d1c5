/*
 * Binds a news item into a list row: the title, a formatted publish date with an optional source,
 * and an image loaded through Glide with no placeholder.
 */
package com.valvirio.android.mvvm.common.news.holder

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.DateFormatter
import com.bumptech.glide.Glide
import com.valvirio.android.ItemNewsBinding
import com.valvirio.android.NewsItem
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder
import com.valvirio.android.views.common.BaseItemAction

class NewsViewHolder(parent: ViewGroup) :
    BindingDataViewHolder<ItemNewsBinding, NewsItem>(parent, R.layout.item_news) {

    /**
     * The listener is set once per holder and reads mItem when clicked, so no action is sent while
     * mItem is null.
     */
    init {
        itemView.setOnClickListener {
            mItem?.let { item ->
                mActionListener?.onItemAction(item, BaseItemAction.ON_ITEM_ROW_CLICK, bindingAdapterPosition)
            }
        }
    }

    override fun ItemNewsBinding.initViews(item: NewsItem) { val binding = this
        val publishTime = DateFormatter.format(item.publishedAt)
        val source = item.source
        // The source and its separator are added only when the source is neither null nor empty.
        val info = if (!source.isNullOrEmpty()) "$publishTime • $source" else publishTime

        binding.title.text = item.title
        binding.info.text = info
        Glide.with(binding.image).load(item.imageUrl).into(binding.image)
    }

}
