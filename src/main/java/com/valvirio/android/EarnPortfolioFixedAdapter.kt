/*
 * Shows the fixed portfolio's subscriptions in a list. The adapter always inflates the same row
 * layout and wraps its binding in a PortfolioViewHolder. The holder fills each row from a
 * PortfolioItem and sends row taps through onClick as ON_ITEM_ROW_CLICK.
 */
package com.valvirio.android

import androidx.databinding.ViewDataBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

/** The fixed portfolio's subscriptions: product, principal, interest so far and end date. */
class EarnPortfolioFixedAdapter : BaseDifferRecyclerAdapter<PortfolioItem, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: PortfolioItem): Int = com.valvirio.earn.R.layout.item_fixed_earn_porfolio

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<PortfolioItem, BaseItemAction> =
        PortfolioViewHolder(binding as ItemFixedEarnPorfolioBinding)

    inner class PortfolioViewHolder(private val binding: ItemFixedEarnPorfolioBinding) :
        BaseViewHolder<PortfolioItem, BaseItemAction>(binding) {
        override fun onBinding(data: PortfolioItem) {
            // A null asset or symbol gives an empty unit, so the amounts below never read "null".
            val symbol = data.asset?.symbol.orEmpty()
            // Each half falls back to empty, so an item with no names still shows " · ".
            binding.tvName.text = "${data.portfolio?.name.orEmpty()} · ${data.interest?.name.orEmpty()}"
            binding.tvPrincipal.text = "${PriceFormatter.formatThousand(data.principal)} $symbol"
            binding.tvInterest.text = "+${PriceFormatter.formatThousand(data.interestAmount)} $symbol"
            // formatEndDate returns "" for null and keeps the raw string when it cannot parse it.
            binding.tvEndDate.text = formatEndDate(data.endDate)
            // The listener is reset on every bind, so a recycled row reports the item it now
            // shows.
            binding.llPortfolio.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
        }
    }
}
