/*
 * Supports the duration and ROI sheets. DurationAdapter binds DurationItem rows and dims the
 * durations not open for earning. EarnRoiCalculator computes simple interest with BigDecimal.
 * EarnRoiAdapter keeps its own list and selected name and redraws every row when either one
 * changes.
 */
package com.valvirio.android

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.data.remote.response.earn.EarnDisplayStatus
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction
import java.math.BigDecimal
import java.math.RoundingMode

/** The durations of the duration sheet, each with its APY; one not open for earning shows dimmed. */
class DurationAdapter : BaseRecyclerAdapter<DurationItem, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: DurationItem): Int = com.valvirio.earn.R.layout.item_earn_duration_earn_now

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<DurationItem, BaseItemAction> =
        object : BaseViewHolder<DurationItem, BaseItemAction>(binding) {
            override fun onBinding(data: DurationItem) = with(binding as ItemEarnDurationEarnNowBinding) {
                tvDuration.text = data.duration
                // interestRate is shown as given, while EarnRoiAdapter multiplies its rate by 100.
                tvApy.text = "${data.interestRate ?: "-"}%"
                llDuration.isSelected = data.isSelected
                // Selection and availability are set apart, so a selected row can still be dimmed.
                llDuration.alpha = if (data.displayStatus == EarnDisplayStatus.EARN_NOW) 1f else 0.4f
                llDuration.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
            }
        }
}

/** What an amount earns over a duration: amount × APY × days / 365, cut to the coin's places. */
object EarnRoiCalculator {
    fun interest(amount: BigDecimal, duration: EarnProductDuration?, decimalPlaces: Int?): BigDecimal {
        // A null duration, interest or rate gives a rate of zero, and the result is then 0.
        val rate = duration?.interest?.rate ?: BigDecimal.ZERO
        // The duration text is trimmed and read as a number of days; text that is not a number
        // counts as zero days.
        val days = duration?.duration?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // For example, 1000 × 0.05 × 30 = 1500, and 1500 / 365 cut to 8 places gives 4.10958904.
        // DOWN truncates and never rounds up; null places means 8.
        return amount.multiply(rate).multiply(days).divide(BigDecimal(365), decimalPlaces ?: 8, RoundingMode.DOWN)
    }

    /** [interest] as text, "0" for none. */
    fun calculate(amount: BigDecimal, duration: EarnProductDuration?, decimalPlaces: Int?): String =
        interest(amount, duration, decimalPlaces).stripTrailingZeros().toPlainString()
}

/** The ROI sheet's rows: each duration, its APY and what the amount typed earns over it; the chosen duration in the app's colour. */
class EarnRoiAdapter : RecyclerView.Adapter<EarnRoiAdapter.RowHolder>() {
    private val items = ArrayList<EarnDurationResult>()
    private var selectedName = ""

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list do
     * not reach them.
     */
    fun setItems(list: List<EarnDurationResult>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Rows match by name, so durations that share a name are coloured together.
     */
    fun setSelectedName(name: String) {
        selectedName = name
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(com.valvirio.earn.R.layout.item_earn_roi, parent, false) as ViewGroup)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val color = if (item.name == selectedName) com.valvirio.R.color.valvirio_primary else com.valvirio.R.color.text_content
        // The rate is a fraction: movePointRight(2) turns 0.055 into "5.5%", and null shows "-%".
        listOf(holder.name to item.name, holder.apy to "${item.interestRate?.movePointRight(2)?.stripTrailingZeros()?.toPlainString() ?: "-"}%",
            holder.estimatedReturn to item.estimatedReturn).forEach { (view, text) ->
            view.text = text
            // The name, APY and return of a row all get the same colour.
            view.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, color))
        }
    }

    class RowHolder(row: ViewGroup) : RecyclerView.ViewHolder(row) {
        /**
         * requireViewById throws if the inflated row lacks the id.
         */
        val name: TextView = row.requireViewById(com.valvirio.R.id.tvName)
        val apy: TextView = row.requireViewById(com.valvirio.R.id.tvApy)
        val estimatedReturn: TextView = row.requireViewById(com.valvirio.R.id.tvReturn)
    }
}
