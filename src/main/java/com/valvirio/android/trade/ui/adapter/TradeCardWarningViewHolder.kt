/*
 * Fills the card warning row with one message, chosen by priority from a TradeCardWarning model:
 * card checkout unavailable first, then checkout not enabled for the counter currency, then the
 * model's binCardMsg, and otherwise a generic warning with a learn-more link. Only that last case
 * attaches a click, which reports ON_ITEM_LEARN_MORE through the base holder.
 */
package com.valvirio.android.trade.ui.adapter

import com.valvirio.android.TextLinkHelper
import com.valvirio.android.getContext
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.htmlSpanned
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.ItemTradePaymentCardWarningBinding
import com.valvirio.android.views.common.TradePaymentMethodAction

class TradeCardWarningViewHolder(
        private val binding: ItemTradePaymentCardWarningBinding
) : BaseViewHolder<TradePaymentMethodAdapterModel, TradePaymentMethodAction>(binding) {

    override fun onBinding(data: TradePaymentMethodAdapterModel) {
        val item = data as? TradePaymentMethodAdapterModel.TradeCardWarning ?: return
        val context = getContext()
        binding.apply {

            // The first matching branch wins, so a model with isCheckOutAvailable false and a
            // non-empty binCardMsg still shows the disabled-cards message.
            when {
                !item.isCheckOutAvailable -> {
                    tvCardWarning.text = context.getString(R.string.trade_message_disable_credit_cards)
                }

                !item.isCheckOutEnable -> {
                    tvCardWarning.text = context.getString(R.string.trade_text_warning_not_available_card, item.counterCurrency).htmlSpanned()
                }

                // binCardMsg is rendered as HTML; an empty string falls through to the generic
                // warning.
                item.binCardMsg.isNotEmpty() -> {
                    tvCardWarning.text = item.binCardMsg.htmlSpanned()
                }

                else -> {
                    val warningLabel = context.getString(R.string.trade_text_warning_card)
                    val hyperlinkText = context.getString(com.valvirio.R.string.newkyc_learn_more)
                    // The link text comes from the shared module's string resources, and the link
                    // click hands the whole model back with the action.
                    TextLinkHelper.setTextWithLink(
                            tvCardWarning,
                            warningLabel,
                            true,
                            hyperlinkText,
                            isUnderlined = true,
                            onLinkClick = { onClick(data, TradePaymentMethodAction.ON_ITEM_LEARN_MORE) },
                            linkStyle = null
                    )
                }
            }
        }
    }

}
