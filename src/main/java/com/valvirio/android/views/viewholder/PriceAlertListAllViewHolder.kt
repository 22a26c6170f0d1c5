/*
 * Binds one entry of the full price alert list: the above/below text and icon, the once-or-repeat
 * frequency, the coin label, the formatted target price and an active switch. Toggling the switch
 * writes the new state into the item and then notifies the adapter's action listener.
 */
package com.valvirio.android.views.viewholder

import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.PriceAlertItem
import com.valvirio.android.PriceAlertListAllBinding
import com.valvirio.android.PriceFormatter
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder
import com.valvirio.android.views.common.AlertListAll

class PriceAlertListAllViewHolder(parent: ViewGroup):
    BindingDataViewHolder<PriceAlertListAllBinding, PriceAlertItem>(parent, R.layout.item_price_alert_list_all) {
    override fun PriceAlertListAllBinding.initViews(item: PriceAlertItem) {
        val context = root.context
        if (item.isAbove) {
            tvAboveBelow.text = context.getString(R.string.is_above)
            ivAboveBelow.setImageResource(R.drawable.ic_above)
        } else {
            tvAboveBelow.text = context.getString(R.string.is_below)
            ivAboveBelow.setImageResource(R.drawable.ic_below)
        }

        tvAlertFrequency.text = context.getString(if (item.isRepeat) R.string.price_alert_repeat
        else R.string.price_alert_once)

        tvCoinCodeName.text = item.coinCodeName

        tvTargetPrice.text = PriceFormatter.format(item.targetPrice.toPlainString())

        // Clearing the listener first stops a recycled holder's old listener from firing on the
        // line below and reporting a change for the newly bound item.
        swIsActive.setOnCheckedChangeListener(null)
        swIsActive.isChecked = item.isActive

        swIsActive.setOnCheckedChangeListener { _, isChecked ->
            item.isActive = isChecked
            mActionListener?.onItemAction(item, AlertListAll.ON_SWITCH_CHECK, adapterPosition)
        }
    }
}
