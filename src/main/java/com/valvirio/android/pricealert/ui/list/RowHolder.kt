/*
 * Binds one cryptocurrency row, showing its icon loaded by name and the name text, and forwards
 * row clicks to the adapter's action listener.
 */
package com.valvirio.android.pricealert.ui.list

import android.view.ViewGroup
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.IconLoader
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder
import com.valvirio.android.pricealert.R
import com.valvirio.android.pricealert.databinding.RowCryptoInfoBinding
import com.valvirio.android.views.common.BaseItemAction

class RowHolder(parent: ViewGroup) : BindingDataViewHolder<RowCryptoInfoBinding, CryptoCurrency>(parent, R.layout.row_crypto_info) {

    override fun RowCryptoInfoBinding.initViews(item: CryptoCurrency) {
        iconIv.setImageBitmap(IconLoader.instance().load(item.name()))
        cryptoNameTv.text = item.name()

        // The listener gets the item, ON_ITEM_ROW_CLICK and the holder's position when clicked,
        // and nothing happens if no listener is set.
        itemView.setOnClickListener { mActionListener?.onItemAction(item, BaseItemAction.ON_ITEM_ROW_CLICK, adapterPosition) }
    }
}
