/*
 * Currency picker adapter: initData keeps a full copy of the list and submits it, filter submits a
 * subset built from that copy, and each row holder gets the preselected currency so it can mark
 * it.
 */
package com.valvirio.android.mvvm.view.adapter

import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.SelectCurrencyBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.SelectCurrencyAction

open class SelectCurrencyAdapter(
    private val selectedCurrency: CryptoCurrency?
) : BaseDifferRecyclerAdapter<CryptoCurrency, SelectCurrencyAction>() {
    private val itemList = mutableListOf<CryptoCurrency>()

    fun initData(list: List<CryptoCurrency>) {
        itemList.clear()
        itemList.addAll(list)
        submitList(list)
    }

    /**
     * Keeps items whose symbol or name contains the query, ignoring case, then moves exact symbol
     * matches to the front; the sort is stable, so "btc" over WBTC, BTC gives BTC, WBTC. An empty
     * query keeps every item with a non-null symbol or name, and empty receives true when nothing
     * matches.
     */
    fun filter(query: String, empty: (Boolean) -> Unit) {
        val filtered = itemList.filter { data ->
            (data.symbol?.contains(query, true) == true) || (data.name?.contains(query, true) == true)
        }.sortedByDescending { data ->
            data.symbol?.equals(query, true) ?: false
        }
        submitList(filtered)
        empty(filtered.isEmpty())
    }

    override fun onViewHolderLayoutResId(item: CryptoCurrency): Int {
        return R.layout.item_select_currency
    }

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<CryptoCurrency, SelectCurrencyAction> {
        return SelectCurrencyViewHolder(binding as SelectCurrencyBinding, selectedCurrency)
    }
}
