package com.valvirio.android

import android.view.View
import androidx.databinding.ViewDataBinding
import com.valvirio.android.data.remote.response.earn.EarnDurationType
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction
import com.valvirio.earn.R

/** The names the earn history's filter sheets give the bindings of their layouts. */
typealias FragmentFilterAllDialogBinding = FragmentEarnHistoryFilterAllDialogBinding
typealias EarnHistoryFilterBinding = FragmentEarnHistoryFilterAllOfRedemptionDialogBinding
typealias EarnHistoryFilterSelectStatusBinding = FragmentEarnHistoryFilterSelectStatusBinding
typealias FilterSelectStatusBinding = FragmentEarnHistoryFilterSelectStatusBinding
typealias EarnLayoutEarnHistorySelectTimeBinding = LayoutEarnHistorySelectTimeBinding
typealias DatePickerDialogBinding = FragmentDatePickerDialogBinding

/** The custom period row of the time filter: its start and end dates, and the range applied ("start - end"). */
interface DateRangeListener {
    fun onDateRangeSelected(rangeDateString: String)
    fun onFromDateClick()
    fun onToDateClick()
}

/** A holder whose row shows [name] and a tick while [checked]; a tap on the row reports [data]. */
private fun <T> optionHolder(binding: ViewDataBinding, name: (T) -> String, checked: (T) -> Boolean) =
    object : BaseViewHolder<T, BaseItemAction>(binding) {
        override fun onBinding(data: T) {
            binding.root.requireViewById<android.widget.TextView>(com.valvirio.R.id.tvName).text = name(data)
            binding.root.requireViewById<View>(com.valvirio.R.id.ivCheck).setVisible(checked(data))
            binding.root.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
        }
    }

/** The options of a filter (statuses, redemption methods), [selected] ticked. */
class FilterOptionAdapter(private val selected: FilterOption?) : BaseDifferRecyclerAdapter<FilterOption, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: FilterOption): Int = R.layout.item_earn_filter_status

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<FilterOption, BaseItemAction> =
        optionHolder(binding, { it.name }, { it.code == selected?.code })
}

/** The transaction types, the one of [code] ticked. */
class FilterTypeAdapter(private val code: String) : BaseRecyclerAdapter<FilterOption, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: FilterOption): Int = R.layout.row_filter_earn_select_base

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<FilterOption, BaseItemAction> =
        optionHolder(binding, { it.name }, { it.code == code })
}

/** A row of the coin filter: a coin (or "all"), or the blank row of an empty list. */
sealed class AssetListItem {
    data class Asset(val option: FilterOption?) : AssetListItem()
    data class Empty(val message: String) : AssetListItem()
}

/** The coins of the history's filter, the one chosen ([setSelected]) ticked. */
class AssetAdapter : BaseRecyclerAdapter<AssetListItem, BaseItemAction>() {
    private var selected: FilterOption? = null

    fun setSelected(option: FilterOption?) {
        selected = option
        notifyDataSetChanged()
    }

    override fun onViewHolderLayoutResId(item: AssetListItem): Int = when {
        item is AssetListItem.Empty -> R.layout.item_earn_blank
        (item as AssetListItem.Asset).option?.code.equals("all", true) -> R.layout.row_filter_earn_select_all_assets
        else -> R.layout.row_filter_earn_select_asset
    }

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<AssetListItem, BaseItemAction> =
        if (binding is ItemEarnBlankBinding) object : BaseViewHolder<AssetListItem, BaseItemAction>(binding) {
            override fun onBinding(data: AssetListItem) {}
        } else optionHolder(binding, { (it as AssetListItem.Asset).option?.name.orEmpty() },
            { (it as AssetListItem.Asset).option?.code == selected?.code })
}

/** The periods of the time filter: presets, and the custom range whose dates and apply go to [listener]. */
class EarnSelectTimeFilterAdapter : BaseRecyclerAdapter<EarnDurationResult, BaseItemAction>() {
    var listener: DateRangeListener? = null

    override fun onViewHolderLayoutResId(item: EarnDurationResult): Int =
        if (item.type == EarnDurationType.RANGES) R.layout.view_earn_duration_range else R.layout.view_earn_duration_grid

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<EarnDurationResult, BaseItemAction> {
        if (binding !is ViewEarnDurationRangeBinding) return optionHolder(binding, { it.name }, { it.isSelected })
        return object : BaseViewHolder<EarnDurationResult, BaseItemAction>(binding) {
            override fun onBinding(data: EarnDurationResult) {
                binding.tvName.text = data.name
                binding.ivCheck.setVisible(data.isSelected)
                binding.root.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
                binding.tvFrom.text = data.fromDate
                binding.tvTo.text = data.toDate
                binding.tvFrom.setOnClickListener { listener?.onFromDateClick() }
                binding.tvTo.setOnClickListener { listener?.onToDateClick() }
                binding.btnApply.setVisible(data.isSelected && !data.fromDate.isNullOrEmpty() && !data.toDate.isNullOrEmpty())
                binding.btnApply.setOnClickListener { listener?.onDateRangeSelected("${data.fromDate} - ${data.toDate}") }
            }
        }
    }
}
