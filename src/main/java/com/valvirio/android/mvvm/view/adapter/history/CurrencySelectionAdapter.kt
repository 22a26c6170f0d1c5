/*
 * Shows a searchable list of currency tickers with their icons and reports taps to one listener
 * held in the companion object. setData fills both the shown list and a backup copy. StringFilter
 * reads only the backup and publishes a narrowed list that replaces the shown one, so filtering
 * never drops items that were set. Each view holder binds a ticker and a bitmap and, on click,
 * passes both to whichever listener was last registered through any adapter instance.
 */
package com.valvirio.android.mvvm.view.adapter.history

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import java.util.Locale

data class CurrencySelectionAdapter(private val context: Context) : RecyclerView.Adapter<CurrencySelectionAdapter.ViewHolder>(),
    Filterable {

    // 'first' means ticker, 'second' means bitmap icon
    private var backupCurrencies = ArrayList<Pair<String, Bitmap>>()
    /**
     * One filter instance is reused for every getFilter call.
     */
    private val mStringFilter = StringFilter()
    /**
     * Holds the pairs now on screen; getItemCount and onBindViewHolder read it, and publishResults
     * swaps it for the filter's result.
     */
    private var list = arrayListOf<Pair<String, Bitmap>>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var currencyIconImageView: ImageView = itemView.requireViewById(R.id.currency_icon_iv)
        private var currencyTickerTextView: TextView = itemView.requireViewById(R.id.currency_ticker_tv)

        fun bindData(currency: Pair<String, Bitmap>, context: Context) {
            currencyTickerTextView.text = currency.first
            currencyIconImageView.setImageBitmap(currency.second)
            // The handler captures this row's pair, so a recycled holder gets a fresh listener on
            // each bind; with no listener registered a tap does nothing.
            itemView.setOnClickListener {
                clickListener?.onItemClick(currency.first, currency.second)
            }
        }
    }

    fun setOnItemClickListener(clickListener: ClickListener) {
        // Writes the companion field, so this replaces the listener for every adapter instance,
        // not only this one.
        CurrencySelectionAdapter.clickListener = clickListener
    }

    /**
     * Copies values into both lists instead of keeping the caller's list, so later changes to
     * values don't reach the adapter.
     */
    fun setData(values: ArrayList<Pair<String, Bitmap>>) {
        list.clear()
        list.addAll(values)
        backupCurrencies.clear()
        backupCurrencies.addAll(values)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_currency_selection_filter, parent, false)
        return ViewHolder(view)
    }

    override fun getFilter(): Filter {
        return mStringFilter
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {

        // Shared by all adapters and view holders
        var clickListener: ClickListener? = null
    }

    /**
     * Function: onItemClick
     * @param value : the currency name (ticker)
     * @param second : the icon
     */
    interface ClickListener {

        fun onItemClick(value: String, second: Bitmap)
    }

    // Search
    inner class StringFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val results = Filter.FilterResults()

            val list = ArrayList<Pair<String, Bitmap>>()

            // An empty query restores the full backup list.
            if (TextUtils.isEmpty(constraint)) {
                results.count = this@CurrencySelectionAdapter.backupCurrencies.size
                results.values = this@CurrencySelectionAdapter.backupCurrencies
            } else {
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                list.clear()
                for (s in this@CurrencySelectionAdapter.backupCurrencies) {
                    // Both sides are lowercased with the default locale, so this is a
                    // case-insensitive substring match: "sd" matches "USD" because "usd" contains
                    // "sd".
                    if (s.first.lowercase(Locale.getDefault()).contains(filterString, ignoreCase = false)) {
                        list.add(s)
                    }
                }
                results.count = list.size
                results.values = list
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Both branches of performFiltering store an ArrayList of pairs in values, which is
            // what this cast expects.
            this@CurrencySelectionAdapter.list = results.values as ArrayList<Pair<String, Bitmap>>
            notifyDataSetChanged()
        }
    }

}
