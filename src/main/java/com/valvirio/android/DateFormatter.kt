package com.valvirio.android

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates as the app shows them and as the exchange sends them (ISO 8601). */
object DateFormatter {
    private val SERVER_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")

    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.US).format(date)

    /** The current time in [pattern]. */
    fun format(pattern: String): String = format(pattern, Date())

    /** A date the exchange sent, in [pattern]; null when it is missing or not a date. */
    fun format(pattern: String, serverDate: String?): String? = parseServerDate(serverDate)?.let { format(pattern, it) }

    /** A date the exchange sent, as "MMM dd, yyyy"; empty when it is missing or not a date. */
    @JvmName("formatServerDate")
    fun format(serverDate: String?): String = format("MMM dd, yyyy", serverDate).orEmpty()

    /** [text] read with [pattern]; null when it does not match. */
    fun toDate(pattern: String, text: String?): Date? = try {
        text?.let { SimpleDateFormat(pattern, Locale.US).parse(it) }
    } catch (e: ParseException) {
        null
    }

    /** The start of the day [dayOfMonth] of [month] (0 = January, as a DatePicker gives it) in [year]. */
    fun toDate(year: Int, month: Int, dayOfMonth: Int): Date =
        Calendar.getInstance().apply {
            clear()
            set(year, month, dayOfMonth)
        }.time

    /** The time [days] days before now, as the exchange takes it (ISO 8601). */
    fun formatDaysAgo(days: Int): String =
        format("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time)

    private fun parseServerDate(text: String?): Date? =
        SERVER_PATTERNS.firstNotNullOfOrNull { pattern -> toDate(pattern, text) }
}
