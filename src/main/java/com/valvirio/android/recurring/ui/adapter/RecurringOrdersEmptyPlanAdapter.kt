/*
 * Shows exactly one placeholder row for an empty plan list. The title and description come from
 * the string resources passed in. The cut-off-time block is shown or hidden from isCutOffTime when
 * the row is bound.
 */
package com.valvirio.android.recurring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.recurring.R

class RecurringOrdersEmptyPlanAdapter(private val titleIdRes: Int = R.string.dca_text_no_orders_found,private val contentIdRes: Int = R.string.dca_text_description_empty_recurring_plans) :
    RecyclerView.Adapter<RecurringOrdersEmptyPlanAdapter.RecurringOrdersEmptyViewHolder>() {
    /**
     * Read only in bind, so a change shows when the row is next bound, not immediately.
     */
    var isCutOffTime = false

    inner class RecurringOrdersEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // Safe calls skip any of these views that the inflated layout does not contain.
            itemView.findViewById<TextView>(R.id.tvTitle)?.setText(titleIdRes)
            itemView.findViewById<TextView>(R.id.tvMsgDescription)?.setText(contentIdRes)
            itemView.findViewById<View>(R.id.llCutOffTime)?.setVisibility(if (isCutOffTime) View.VISIBLE else View.GONE)
        }
    }

    override fun onBindViewHolder(holder: RecurringOrdersEmptyViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecurringOrdersEmptyViewHolder {
        return RecurringOrdersEmptyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recurring_orders_empty, parent, false)
        )
    }

    /**
     * Always one row, whatever the state, because this adapter only stands in for an empty list.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
