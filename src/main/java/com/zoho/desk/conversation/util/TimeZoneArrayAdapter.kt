/*
 * Shows a list of time-zone strings as rows and narrows it by a case-insensitive search. A filter
 * copies the full list once when first requested, searches that copy on each query and then
 * rewrites the adapter's list with the matches. A row click goes to the listener set through
 * setClickListener, passed with the dialog from setDialog and the row position. The error view is
 * shown only when a search yields no rows.
 */
package com.zoho.desk.conversation.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.zoho.desk.conversation.R
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum
import java.util.ArrayList
import java.util.Locale

/**
 * The adapter is built on items itself, so clear() and add() in the filter change the same list
 * that getItem, getCount and getView read.
 */
class TimeZoneArrayAdapter(
    context: Context,
    private val items: ArrayList<String>,
    private val errorView: TextView
) :
    ArrayAdapter<String?>(context, 0, items) {
    private var dialog: AlertDialog? = null
    /**
     * Must be set before any row is clicked, since getView calls it with a non-null assertion.
     */
    private var clickListener: DialogInterface.OnClickListener? = null
    override fun getItem(position: Int): String {
        return items[position]
    }

    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    fun setClickListener(clickListener: DialogInterface.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun getCount(): Int {
        return items.size
    }

    private var filter: TimeZoneFilter? = null
    /**
     * Made once and reused, so its copy of the list is taken from items as they stand on the first
     * call.
     */
    override fun getFilter(): Filter {
        if (filter == null) filter = TimeZoneFilter(items)
        return filter!!
    }

    override fun getItemId(position: Int): Long {
        // Equal strings give equal ids, so duplicate entries share an id.
        return items[position].hashCode().toLong()
    }

    override fun getView(
        position: Int,
        view: View?,
        parent: ViewGroup
    ): View {
        var view = view
        if (view == null) view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.zd_chat_time_zone_item, parent, false)
        // The row layout must contain this view, or the assertion throws.
        val timeZoneText = view!!.findViewById<TextView>(R.id.time_zone_text)!!
        timeZoneText.setTextColor(
            ZDThemeUtil.getColor(
                ZDColorEnum.TEXT_COLOR_PRIMARY
            )
        )
        timeZoneText.text = items[position]
        view.tag = items[position]
        // The position refers to the current, possibly filtered list, not to the full list.
        view.setOnClickListener { clickListener!!.onClick(dialog, position) }
        return view
    }

    private inner class TimeZoneFilter(list: List<String>) :
        Filter() {
        /**
         * A separate copy, so clearing the adapter's list never shrinks the set that later
         * searches run over.
         */
        private val allItems = ArrayList<String>()
        override fun performFiltering(chars: CharSequence): FilterResults {
            val prefix = chars.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            // Matches anywhere in the string, not only at its start: "york" matches
            // "America/New_York".
            if (prefix.isNotEmpty()) {
                val filterItem = ArrayList<String>()
                for (record in allItems) {
                    val valueText = record.toString().lowercase(Locale.getDefault())
                    if (valueText.contains(prefix)) {
                        filterItem.add(record)
                    }
                }
                results.count = filterItem.size
                results.values = filterItem
            } else {
                // An empty query restores the full copied list.
                synchronized(this) {
                    results.values = allItems
                    results.count = allItems.size
                }
            }
            return results
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Replaces the adapter's rows with the matches, one add per item; for an empty result
            // the error view appears and no rows remain.
            val filtered = results.values as ArrayList<String>
            notifyDataSetChanged()
            errorView.visibility =
                if (filtered.isEmpty()) View.VISIBLE else View.GONE
            clear()
            val n = filtered.size
            for (i in 0 until n) add(filtered[i])
            notifyDataSetInvalidated()
        }

        init {
            synchronized(this) { allItems.addAll(list) }
        }
    }
}
