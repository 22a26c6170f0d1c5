/*
 * Lazy list adapter for tradable currency rows with text search. initListCryptoCurrency stores the
 * full list as a backup and shows it. The filter always matches against that backup, never against
 * the list on screen, and pushes its result through updateItems. When the shown list is empty, the
 * adapter reports one row of view type 2, so the empty placeholder holder appears instead of a
 * blank list. After each filter pass, isEmptySearch is told whether the result was empty.
 */
package com.valvirio.android.views.adapters

import android.text.TextUtils
import android.util.SparseArray
import android.widget.Filter
import android.widget.Filterable
import com.valvirio.android.ItemActionListener
import com.valvirio.android.StringUtils
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.LazyListBindingAdapter
import com.valvirio.android.views.common.BaseItemAction
import java.util.ArrayList

class TradeCryptoCurrencyAdapter(
    val callback: ItemActionListener<TradeCryptoItemModel, BaseItemAction>? = null
) : LazyListBindingAdapter<TradeCryptoItemModel>(callback), Filterable {
    /**
     * One filter instance is reused for every getFilter call.
     */
    private val mStringFilter = StringFilter()

    /**
     * Full unfiltered list. It stays empty until initListCryptoCurrency runs, so filtering before
     * then finds nothing.
     */
    private var backupCurrencies: List<TradeCryptoItemModel> = emptyList()

    var isEmptySearch: ((isEmptySearch: Boolean) -> Unit)? = null

    override fun getHoldersMap(): SparseArray<Class<out BaseBindingViewHolder<*>>> {
        val holdersMap = super.getHoldersMap()
        holdersMap.put(1, TradeCryptoCurrencyViewHolder::class.java)
        holdersMap.put(2, TradeCryptoCurrencyEmptyViewHolder::class.java)
        return holdersMap
    }

    /**
     * An empty list still reports one row for the placeholder: 0 items gives a count of 1, while 3
     * items gives 3.
     */
    override fun getItemCount() = if (mItems.size == 0) 1 else mItems.size

    /**
     * This must agree with getItemCount: type 2 is used only for the single placeholder row, and
     * every real row is type 1.
     */
    override fun getItemViewType(position: Int) = if (mItems.size == 0) 2 else 1

    /**
     * The backup must be set before updateItems, because later filtering reads only the backup.
     */
    fun initListCryptoCurrency(listCrypto: List<TradeCryptoItemModel>) {
        backupCurrencies = listCrypto
        updateItems(listCrypto)
    }

    override fun getFilter(): StringFilter {
        return mStringFilter
    }

    inner class StringFilter : Filter() {
        /**
         * By Filter's contract this runs on a worker thread. It reads the backup list and builds a
         * new result list, leaving the adapter's items untouched.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val tmpList = ArrayList<TradeCryptoItemModel>()
            //Filter is Empty
            if (TextUtils.isEmpty(constraint)) {
                // An empty query returns the backup itself, which restores the full list.
                filterResults.count = backupCurrencies.size
                filterResults.values = backupCurrencies
                return filterResults
            }

            val searchString = constraint.toString()
            val formattedSearchString = searchString.lowercase()
            // Match currencies by symbol or name
            tmpList.clear()
            for (item in backupCurrencies) {
                // Every backup item must have a currency with non-null symbol and name, or the !!
                // operators throw.
                val convert1 = item.currency?.symbol!!.lowercase()
                //search by symbol, then by name
                if (StringUtils.contains(convert1, formattedSearchString) || StringUtils.contains(item.currency?.name!!.lowercase(), formattedSearchString)) {
                    tmpList.add(item)
                }
            }

            // Set result
            filterResults.count = tmpList.size
            filterResults.values = tmpList
            return filterResults
        }

        /**
         * This runs on the main thread after performFiltering returns.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            val filteredCurrencies = results.values as? List<TradeCryptoItemModel>

            // isEmptySearch receives true when the result is empty or is not a list.
            isEmptySearch?.let { it(filteredCurrencies.isNullOrEmpty()) }

            // A null or non-list result leaves the shown items unchanged. An empty list is still
            // applied, which makes getItemCount switch to the placeholder row.
            filteredCurrencies?.let {
                updateItems(filteredCurrencies)
            }
        }
    }
}
