package com.valvirio.android

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.ui.datetimepicker.date.DayOwner
import com.zoho.desk.ui.datetimepicker.date.InDateStyle
import com.zoho.desk.ui.datetimepicker.date.OutDateStyle
import com.zoho.desk.ui.datetimepicker.date.ScrollMode
import com.zoho.desk.ui.datetimepicker.date.data.Month
import com.zoho.desk.ui.datetimepicker.date.data.WeekDay
import java.util.Calendar
import java.util.Locale

/** A month of the calendar's range: year and month (0..11). */
data class CalendarMonth(val year: Int, val month: Month) {
    constructor(year: Int, monthIndex: Int) : this(year, Month.fromValue(monthIndex))
}

/** One cell of a month grid: its date and whether it belongs to the month shown or to a neighbour. */
data class CalendarDay(val date: Calendar, val owner: DayOwner)

/** One page of the calendar: a month with its week rows of days (null where a cell stays blank). */
class ListItem(val year: Int, val monthIndex: Int, val weeks: List<List<CalendarDay?>>) {
    val month: Month get() = Month.fromValue(monthIndex)
}

/** Width and height of a day cell in pixels; the week rows take its height. */
data class DaySize(val width: Int, val height: Int)

/** Container of an item view made by a binder (day cell or month header). */
open class ListHolder(val view: View)

/** Makes the holder of a day cell and binds a day into it. */
interface DayBinder {
    fun createHolder(view: View): ListHolder

    fun bindHolder(holder: ListHolder, day: CalendarDay)
}

/**
 * The date picker's month calendar: a list of month pages from the range's first month to its last,
 * each a header above up to [maxRowCount] week rows of day cells. The views of headers and cells come
 * from [monthHeaderView] and [dayView], their contents from [monthHeaderBinder] and [dayBinder].
 * [monthScrollListener] hears of the month that comes into view.
 */
class CalendarView(context: Context, locale: Locale) : RecyclerView(context) {
    var daySize: DaySize? = null
    var inDateStyle = InDateStyle.ALL_MONTHS
    var outDateStyle = OutDateStyle.END_OF_ROW
    var maxRowCount = 6
    var dayView: ((View) -> View)? = null
    var dayBinder: DayBinder? = null
    var monthHeaderView: (() -> View)? = null
    var monthHeaderBinder: ListAdapterBinder? = null
    var monthScrollListener: ((ListItem) -> Unit)? = null
    private val snapHelper = PagerSnapHelper()
    private var startMonth = CalendarMonth(1900, Month.JAN)
    private var monthCount = 0
    private var firstDayOfWeek = WeekDay.SUNDAY
    private var currentIndex = -1

    var locale: Locale = locale
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var scrollMode = ScrollMode.CONTINUOUS
        set(value) {
            field = value
            snapHelper.attachToRecyclerView(if (value == ScrollMode.PAGED) this else null)
        }

    var orientation: Int = HORIZONTAL
        set(value) {
            field = value
            (layoutManager as LinearLayoutManager).orientation = value
        }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = MonthAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val index = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (index != NO_POSITION) showing(index)
                }
            }
        })
    }

    fun setupRange(start: CalendarMonth, end: CalendarMonth, firstDayOfWeek: WeekDay) {
        startMonth = start
        monthCount = indexOf(end) + 1
        this.firstDayOfWeek = firstDayOfWeek
        adapter!!.notifyDataSetChanged()
    }

    /** Shows [month] at once. */
    fun updateMonth(month: CalendarMonth) {
        val index = indexOf(month)
        if (index in 0 until monthCount) {
            scrollToPosition(index)
            showing(index)
        }
    }

    fun scrollToMonth(month: CalendarMonth) = updateMonth(month)

    /** Rebinds the page that shows [day]. */
    fun notifyDayChanged(day: CalendarDay) {
        val shift = when (day.owner) {
            DayOwner.PREVIOUS_MONTH -> 1
            DayOwner.NEXT_MONTH -> -1
            else -> 0
        }
        val index = indexOf(CalendarMonth(day.date.get(Calendar.YEAR), day.date.get(Calendar.MONTH))) + shift
        if (index in 0 until monthCount) adapter!!.notifyItemChanged(index)
    }

    private fun indexOf(month: CalendarMonth) = (month.year - startMonth.year) * 12 + month.month.value - startMonth.month.value

    private fun showing(index: Int) {
        if (index != currentIndex) {
            currentIndex = index
            monthScrollListener?.invoke(monthAt(index))
        }
    }

    /** Builds the page of the month at [index]: in-dates before day 1, out-dates after the last day. */
    fun monthAt(index: Int): ListItem {
        val year = startMonth.year + (startMonth.month.value + index) / 12
        val monthIndex = (startMonth.month.value + index) % 12
        val first = Calendar.getInstance(locale)
        first.clear()
        first.set(year, monthIndex, 1)
        val lead = (first.get(Calendar.DAY_OF_WEEK) - 1 - firstDayOfWeek.ordinal + 7) % 7
        val withInDates = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && index == 0)
        val length = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        val cells = ArrayList<CalendarDay?>()
        for (i in lead downTo 1) cells.add(if (withInDates) dayAt(first, -i, DayOwner.PREVIOUS_MONTH) else null)
        for (i in 0 until length) cells.add(dayAt(first, i, DayOwner.THIS_MONTH))
        val rows = when (outDateStyle) {
            OutDateStyle.END_OF_GRID -> maxRowCount
            else -> (cells.size + 6) / 7
        }
        var next = length
        while (cells.size < rows * 7) cells.add(if (outDateStyle == OutDateStyle.NONE) null else dayAt(first, next++, DayOwner.NEXT_MONTH))
        return ListItem(year, monthIndex, cells.chunked(7))
    }

    private fun dayAt(first: Calendar, offset: Int, owner: DayOwner): CalendarDay {
        val date = first.clone() as Calendar
        date.add(Calendar.DAY_OF_MONTH, offset)
        return CalendarDay(date, owner)
    }

    private class PageHolder(page: LinearLayout, val header: ListHolder?, val rows: List<LinearLayout>,
                             val days: List<List<ListHolder>>) : ViewHolder(page)

    private inner class MonthAdapter : Adapter<PageHolder>() {
        override fun getItemCount() = monthCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val page = LinearLayout(context)
            page.orientation = LinearLayout.VERTICAL
            page.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val header = monthHeaderView?.invoke()?.let { view ->
                page.addView(view)
                monthHeaderBinder?.createHolder(view)
            }
            val rows = ArrayList<LinearLayout>()
            val days = ArrayList<List<ListHolder>>()
            repeat(maxRowCount) {
                val row = LinearLayout(context)
                row.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, daySize?.height ?: LayoutParams.WRAP_CONTENT)
                page.addView(row)
                rows.add(row)
                days.add(List(7) {
                    val cell = dayView!!.invoke(row)
                    row.addView(cell)
                    dayBinder!!.createHolder(cell)
                })
            }
            return PageHolder(page, header, rows, days)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val item = monthAt(position)
            holder.header?.let { monthHeaderBinder!!.bindHolder(it, item) }
            holder.rows.forEachIndexed { r, row ->
                val week = item.weeks.getOrNull(r)
                row.visibility = if (week == null) View.GONE else View.VISIBLE
                holder.days[r].forEachIndexed { c, cell ->
                    val day = week?.getOrNull(c)
                    cell.view.visibility = if (day == null) View.INVISIBLE else View.VISIBLE
                    if (day != null) dayBinder!!.bindHolder(cell, day)
                }
            }
        }
    }
}
