package com.valvirio.android

import com.zoho.desk.ui.datetimepicker.date.data.Month
import com.zoho.desk.ui.datetimepicker.date.data.WeekDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Calendar fields and names as the date picker shows them (months 0..11). */
object DateUtils {
    @JvmStatic
    fun getYear(calendar: Calendar) = calendar.get(Calendar.YEAR)

    @JvmStatic
    fun getMonth(calendar: Calendar) = Month.fromValue(calendar.get(Calendar.MONTH))

    @JvmStatic
    fun getDayOfMonth(calendar: Calendar) = calendar.get(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun isSameDay(a: Calendar, b: Calendar) =
        getYear(a) == getYear(b) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /** The month's stand-alone name, e.g. "March". */
    @JvmStatic
    fun getMonthName(month: Month, locale: Locale): String {
        val calendar = Calendar.getInstance(locale)
        calendar.clear()
        calendar.set(2023, month.value, 1)
        return SimpleDateFormat("LLLL", locale).format(calendar.time)
    }

    /** The weekday's narrow name for the header row, e.g. "M". */
    @JvmStatic
    fun getWeekDayName(day: WeekDay, locale: Locale): String =
        SimpleDateFormat("EEEEE", locale).format(day.toCalendar(locale).time)
}
