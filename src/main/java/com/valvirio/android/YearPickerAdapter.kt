/*
 * Computes each row's year from its position instead of keeping a list, and builds each row's text
 * view in code. The row's view holder reports taps through onYearSelectedListener. The color
 * setters redraw every row, but selectedYear is a plain property, so after changing it the caller
 * must notify the adapter for the highlight to move.
 */
package com.valvirio.android

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The date picker's year list: one row per year from [minYear] to [maxYear] (row = year - minYear),
 * the [selectedYear] larger and in [highlightColor]. A tap reports the row and its year.
 */
class YearPickerAdapter(private val minYear: Int, private val maxYear: Int, var selectedYear: Int) :
    RecyclerView.Adapter<YearPickerAdapter.YearHolder>() {

    fun interface OnYearSelectedListener {
        /**
         * position is the row index, and year is always minYear plus that index.
         */
        fun onYearSelected(position: Int, year: Int)
    }

    class YearHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var onYearSelectedListener: OnYearSelectedListener? = null

    var textColor = Color.BLACK
        set(value) {
            field = value
            // Every row is redrawn, since any row may use the new color.
            notifyDataSetChanged()
        }

    var highlightColor = Color.BLACK
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The range is inclusive, so minYear 1990 and maxYear 2000 give 11 rows.
     */
    override fun getItemCount() = maxYear - minYear + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearHolder {
        val textView = TextView(parent.context)
        // Converts 48 dp to pixels using the screen density; for example, density 2.0 gives a row
        // 96 px high.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, parent.resources.displayMetrics).toInt()
        textView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
        textView.gravity = Gravity.CENTER
        val holder = YearHolder(textView)
        textView.setOnClickListener {
            // The position is read at tap time, so a reused holder reports its current row.
            // NO_POSITION, seen while the adapter is updating, is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onYearSelectedListener?.onYearSelected(position, minYear + position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: YearHolder, position: Int) {
        // For example, with minYear 1990, position 5 shows 1995.
        val year = minYear + position
        val selected = year == selectedYear
        holder.textView.text = year.toString()
        holder.textView.setTextColor(if (selected) highlightColor else textColor)
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 24f else 16f)
        holder.textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
