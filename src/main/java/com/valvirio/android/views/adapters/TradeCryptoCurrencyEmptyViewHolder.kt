/*
 * Holder for the placeholder row shown when the currency list is empty. It inflates row_empty and
 * binds nothing from the item.
 */
package com.valvirio.android.views.adapters

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.RowEmptyBinding
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder

class TradeCryptoCurrencyEmptyViewHolder(parent: ViewGroup) : BindingDataViewHolder<RowEmptyBinding, TradeCryptoItemModel>(parent, R.layout.row_empty) {

    override fun RowEmptyBinding.initViews(item: TradeCryptoItemModel) {

    }
}
