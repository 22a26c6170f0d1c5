/*
 * Binds one commission history entry to its row layout, showing a formatted date and a formatted
 * amount followed by the currency.
 */
package com.valvirio.android.mvvm.view.adapter.awards

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.CommissionHistoryItem
import com.valvirio.android.CommissionHistoryRowBinding
import com.valvirio.android.PriceFormatter
import com.valvirio.android.TextFormatter
import com.valvirio.android.mvvm.view.adapter.base.BaseBindingViewHolder
import com.valvirio.android.mvvm.view.adapter.base.getHolderViews

class CommissionHistoryViewHolder(parent: ViewGroup) : BaseBindingViewHolder<CommissionHistoryItem>(parent.getHolderViews(R.layout.row_comission_history)) {

    override fun bindData(item: CommissionHistoryItem) {
        super.bindData(item)
        (mBindingView as CommissionHistoryRowBinding).apply {
            dateText.text = TextFormatter.format(item.date)
            // A null amount is formatted as the string "0.0", and the currency is appended after a
            // single space.
            amountText.text = "${PriceFormatter.format(item.amount ?: "0.0")} ${item.currency}"
        }
    }
}
