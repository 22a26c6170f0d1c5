/*
 * Shows one row summarising a coin's price alerts: it looks up the coin's display name, loads its
 * icon, shows the name with the code and the alert count, and passes row clicks to the adapter's
 * action listener.
 */
package com.valvirio.android.views.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.CoinRepository
import com.valvirio.android.IconLoader
import com.valvirio.android.PriceAlertGeneralBinding
import com.valvirio.android.PriceAlertGeneralItem
import com.valvirio.android.mvvm.view.adapter.base.BindingDataViewHolder
import com.valvirio.android.views.common.BaseItemAction

class PriceAlertGeneralViewHolder(parent: ViewGroup): BindingDataViewHolder<PriceAlertGeneralBinding, PriceAlertGeneralItem>(parent, R.layout.item_price_alert_general) {
    @SuppressLint("SetTextI18n")
    override fun PriceAlertGeneralBinding.initViews(item: PriceAlertGeneralItem) {
        val code = item.coinCode
        val currency = CoinRepository.getInstance().getCurrency(code)
        // Falls back to the raw code when the repository has no currency for it, and to an empty
        // string when the code is null.
        val name = currency?.name ?: code ?: ""

        // Coin icon
        ivCoinIcon.setImageBitmap(IconLoader.getInstance().getIcon(code))

        // Coin name and code
        tvCoinNameCode.text = "$name ($code)"

        // Number of alerts
        tvAlertCount.text = "${item.alerts.size}"

        itemView.setOnClickListener {
            mActionListener?.onItemAction(item, BaseItemAction.ON_ITEM_ROW_CLICK, adapterPosition)
        }
    }
}
