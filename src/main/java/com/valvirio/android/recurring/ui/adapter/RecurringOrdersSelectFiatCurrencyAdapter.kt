/*
 * Lists counter (fiat) currencies for a picker and marks the one whose code matches the code given
 * at construction. The adapter always inflates the same row layout and wraps it in the inner view
 * holder. That holder reads the adapter's code to choose between the selected and unselected
 * labels, and reports each row tap as ON_ITEM_ROW_CLICK with the tapped currency.
 */
package com.valvirio.android.recurring.ui.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.valvirio.android.CounterCurrency
import com.valvirio.android.StringUtils
import com.valvirio.android.ViewUtils
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersSelectFiatCurrencyBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrdersSelectFiatCurrencyAdapter(
    private val code: String,
) : BaseDifferRecyclerAdapter<CounterCurrency, BaseItemAction>() {

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<CounterCurrency, BaseItemAction> {
        return RecurringOrdersSelectFiatCurrencyViewHolder(
            binding as ItemRecurringOrdersSelectFiatCurrencyBinding
        )
    }

    override fun onViewHolderLayoutResId(item: CounterCurrency): Int {
        return R.layout.item_recurring_orders_select_fiat_currency
    }

    /**
     * Inner so that onBinding can read the adapter's code; the code is a private val, so showing a
     * different selection needs a new adapter.
     */
    inner class RecurringOrdersSelectFiatCurrencyViewHolder(
        private val binding: ItemRecurringOrdersSelectFiatCurrencyBinding
    ) : BaseViewHolder<CounterCurrency, BaseItemAction>(binding) {

        override fun onBinding(data: CounterCurrency) {
            with(binding) {
                this.data = data
                // Only one of tvNotSelected and tvSelected is shown, and the check icon follows
                // the selected state.
                val isSelected = StringUtils.isSameText(data.code, code)
                tvNotSelected.visibility = if (isSelected) View.GONE else View.VISIBLE
                tvSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
                ivChecked.visibility = if (isSelected) View.VISIBLE else View.GONE
                ViewUtils.setOnClick(root) {
                    onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK)
                }
            }
        }
    }
}
