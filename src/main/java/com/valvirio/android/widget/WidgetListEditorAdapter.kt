/*
 * Backs the widget editor's searchable coin list. initListPrices stores the full list and shows
 * it, and StringFilter narrows that list by ticker or currency name, passing the matches to
 * updateItems. originalList must be set before any filtering, because every filter pass reads it
 * and not the rows on screen.
 */
package com.valvirio.android.widget

import android.util.SparseArray
import android.widget.Filter
import android.widget.Filterable
import com.valvirio.android.CoinRepository
import com.valvirio.android.ItemActionListener
import com.valvirio.android.PriceInfo
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.WidgetItemAction
import java.util.Locale

class WidgetListEditorAdapter(
        val callback: ItemActionListener<PriceInfo, WidgetItemAction>? = null
) : LazyListBindingAdapter<PriceInfo>(callback), Filterable {

    private val mStringFilter: StringFilter = StringFilter()

    private var originalList: List<PriceInfo> = emptyList()

    /**
     * Registers WidgetListEditorViewHolder under view type 1 in the map the base adapter returns.
     */
    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> {
        val holdersMap = super.getHoldersMap()
        holdersMap.put(1, WidgetListEditorViewHolder::class.java)
        return holdersMap
    }

    /**
     * Keeps this list as the unfiltered source that the filter always narrows from and falls back
     * to.
     */
    fun initListPrices(listPrices: List<PriceInfo>) {
        originalList = listPrices
        updateItems(listPrices)
    }

    override fun getFilter(): StringFilter {
        return mStringFilter
    }

    inner class StringFilter : Filter() {
        /**
         * Matching ignores case on both sides. With the constraint "Bt", a ticker "BTC" lowercases
         * to "btc", which contains "bt", so that item is kept. An item with a null or empty ticker
         * never matches a non-empty constraint. An empty constraint returns originalList itself.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val filteredArrayList: MutableList<PriceInfo> = ArrayList()
            if (constraint.isEmpty()) {
                results.count = originalList.size
                results.values = originalList
            } else {
                val filterPattern = constraint.toString().lowercase(Locale.ROOT)
                for (item in originalList) {
                    val currency: String = if (item.ticker.isNullOrEmpty()) "" else item.ticker!!
                    if (currency.isNotEmpty()) {
                        val matchesTicker = currency.lowercase(Locale.ROOT).contains(filterPattern)
                        // The currency name is only looked up when the ticker does not match
                        if (matchesTicker || CoinRepository.currencyManager.getCurrencyName(currency)
                                        .lowercase(Locale.ROOT).contains(filterPattern)) {
                            filteredArrayList.add(item)
                        }
                    }
                }
                results.count = filteredArrayList.size
                results.values = filteredArrayList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Non-empty matches are shown. A typed constraint with no matches shows an empty list.
            // Otherwise, including a null result, the full list returns.
            val priceArrayList = results.values as? List<PriceInfo>
            if (priceArrayList != null && priceArrayList.isNotEmpty()) {
                updateItems(priceArrayList)
            } else if (constraint.isNotEmpty()) {
                updateItems(emptyList())
            } else {
                updateItems(originalList)
            }
        }
    }
}
