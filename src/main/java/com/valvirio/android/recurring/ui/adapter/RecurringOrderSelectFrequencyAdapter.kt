/*
 * Shows the selectable cadence rows, all with one layout. selectValue marks the chosen row. Each
 * bind compares the row's option value to selectValue to set the checked state and the sub-label
 * colour. The sub-label text is chosen from the frequency type. Row clicks go through the base
 * adapter's onClick with ON_ITEM_ROW_CLICK. The caller is then expected to update selectValue,
 * which rebinds every row.
 */
package com.valvirio.android.recurring.ui.adapter

import androidx.databinding.ViewDataBinding
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.databinding.ItemRecurringSelectFrequencyDailyBinding
import com.valvirio.android.views.common.BaseItemAction

class RecurringOrderSelectFrequencyAdapter :
    BaseDifferRecyclerAdapter<RecurringFrequencyData, BaseItemAction>() {
    /**
     * Value of the chosen option. The setter refreshes the whole list because both the old row and
     * the new row must rebind their highlight.
     */
    var selectValue = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onViewHolderLayoutResId(item: RecurringFrequencyData): Int {
        return R.layout.item_recurring_select_frequency_daily
    }

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<RecurringFrequencyData, BaseItemAction> {
        return RecurringOrderSelectFrequencyViewHolder(binding as ItemRecurringSelectFrequencyDailyBinding)
    }

    inner class RecurringOrderSelectFrequencyViewHolder(private val binding: ItemRecurringSelectFrequencyDailyBinding) :
        BaseViewHolder<RecurringFrequencyData, BaseItemAction>(binding) {
        override fun onBinding(data: RecurringFrequencyData) {
            binding.data = data.data
            // A row is selected when its option value equals selectValue. With no matching value,
            // no row appears selected.
            binding.isSelected = data.data.value == selectValue
            binding.tvSubName.setTextColor(
                binding.root.context.getColor(
                    if (data.data.value == selectValue) com.valvirio.R.color.valvirio_primary
                    else com.valvirio.R.color.slate_gray
                )
            )
            // Monthly, twice-monthly and weekly rows put the sub-option text into a format string,
            // using an empty string when sub is null. DAILY falls to the fixed every-day text.
            when (data.type) {
                RecurringFrequencyType.MONTHLY -> {
                    binding.tvSubName.text = binding.root.context.getString(
                        R.string.dca_text_monthly_sub_value, data.sub?.text ?: ""
                    )
                }
                RecurringFrequencyType.TWICE_MONTHLY -> {
                    binding.tvSubName.text = binding.root.context.getString(
                        R.string.dca_text_twice_monthly_sub_value, data.sub?.text ?: ""
                    )
                }
                RecurringFrequencyType.WEEKLY -> {
                    binding.tvSubName.text =
                        binding.root.context.getString(R.string.dca_text_every, data.sub?.text ?: "")
                }
                else -> binding.tvSubName.setText(R.string.dca_text_daily_every_day)
            }
            binding.root.onClick {
                onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK)
            }

        }

    }
}
