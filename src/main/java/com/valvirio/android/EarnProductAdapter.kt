/*
 * Lists a product group's durations and highlights the one whose id matches selectedId. The
 * comparison happens while a row binds, and taps go out through onClick as ON_ITEM_ROW_CLICK.
 */
package com.valvirio.android

import androidx.databinding.ViewDataBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

/** The durations of a product group to subscribe to; the one of [setSelectedId] is highlighted. */
class EarnProductAdapter : BaseDifferRecyclerAdapter<EarnProductDuration, BaseItemAction>() {
    /**
     * Empty matches no row unless a duration's own id is empty.
     */
    private var selectedId = ""

    /**
     * Only stores the id and requests no redraw, so rows already on screen keep their old look
     * until they are bound again.
     */
    fun setSelectedId(id: String) {
        selectedId = id
    }

    override fun onViewHolderLayoutResId(item: EarnProductDuration): Int = com.valvirio.earn.R.layout.item_earn_duration_earn_now

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<EarnProductDuration, BaseItemAction> =
        DurationViewHolder(binding as ItemEarnDurationEarnNowBinding)

    inner class DurationViewHolder(private val binding: ItemEarnDurationEarnNowBinding) :
        BaseViewHolder<EarnProductDuration, BaseItemAction>(binding) {
        override fun onBinding(data: EarnProductDuration) {
            binding.tvDuration.text = data.name
            // The rate's value is shown unscaled; a missing rate shows "-%".
            binding.tvApy.text = "${data.rate?.value ?: "-"}%"
            binding.llDuration.isSelected = data.id == selectedId
            // The selected row is drawn at full opacity and the others at 0.6.
            binding.llDuration.alpha = if (data.id == selectedId) 1f else 0.6f
            binding.llDuration.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
        }
    }
}
