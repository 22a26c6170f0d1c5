/*
 * Turns a cadence choice (mainValue, subValue) into the display text for the first or next
 * recurring payment, in the Asia/Singapore zone. Both public mappers pick the reference "now" (the
 * real clock unless testDate is given). They then call covert2FirstPayment, which builds candidate
 * slots at 15:00 and returns the earliest one not yet passed. covert2NextPayment adds one period
 * to that result. The result is formatted with RECURRING_FORMAT_DATE.
 */
package com.valvirio.android.recurring.mapper

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.TimeZone

object RecurringPaymentMapper {
    /**
     * Gives an abbreviated month, a two-digit day, the year and a 24-hour time, then a literal
     * "(GMT+8)" suffix. DateTimeFormatter.ofPattern uses the default locale, so the month name
     * follows the device language.
     */
    private const val RECURRING_FORMAT_DATE = "MMM dd, yyyy - HH:mm '(GMT+8)'"
    const val TIME_ZONE_DEFAULT = "Asia/Singapore"

    /**
     * Slots are always built by getCalendar from the live clock, while currentTme only decides
     * which slot is chosen. So a testDate changes the choice, not the dates being compared.
     */
    private fun covert2FirstPayment(
        mainValue: Int, subValue: Int, currentTme: ZonedDateTime
    ): ZonedDateTime {
        val startTime: ZonedDateTime
        when (mainValue) {
            // mainValue 1 uses a daily slot. At 14:30 now, today 15:00 is returned; at 16:00,
            // tomorrow 15:00 is returned.
            1 -> {
                startTime = getCalendar()
                // isBefore is strict, so a currentTme of exactly 15:00 already counts as passed.
                return if (currentTme.isBefore(startTime)) {
                    startTime
                } else {
                    getCalendar().plusDays(1)
                }
            }
            2 -> {
                // Calendar uses the Asia/Singapore zone and the device locale. Setting DAY_OF_WEEK
                // picks that weekday inside the current week.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE_DEFAULT))
                when (subValue) {
                    0 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                    1 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                    2 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.TUESDAY
                    3 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.WEDNESDAY
                    4 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY
                    5 -> calendar[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY
                    else -> calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
                }
                // The picked date is carried onto the 15:00 slot. A slot that has
                // passed moves one week later.
                startTime = getCalendar().with(
                    LocalDate.of(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH] + 1,
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                )
                return if (currentTme.isBefore(startTime)) {
                    startTime
                } else {
                    startTime.plusDays(7)
                }
            }
            // mainValue 3 uses two slots 14 days apart, on day subValue and day subValue + 14. For
            // subValue 1: on the 10th the 15th is returned, and after the 15th day 1 of next month
            // is returned.
            3 -> {
                startTime = getCalendar().withDayOfMonth(subValue)
                val endTime = getCalendar().withDayOfMonth(subValue + 14)
                return when {
                    currentTme.isAfter(endTime) -> startTime.plusMonths(1)
                    currentTme.isAfter(startTime) -> endTime
                    else -> startTime
                }
            }
            else -> {
                // Other mainValues use a monthly slot on day subValue, clamped to the month
                // length. For example, 31 becomes the 30th in a 30-day month.
                startTime = getCalendar().atDayClamped(subValue)
                return if (currentTme.isBefore(startTime)) {
                    startTime
                } else {
                    getCalendar().plusMonths(1).atDayClamped(subValue)
                }
            }
        }
    }

    /**
     * Adds one cadence period to the first payment, so the result is always the payment after the
     * first.
     */
    private fun covert2NextPayment(
        mainValue: Int, subValue: Int, currentTme: ZonedDateTime
    ): ZonedDateTime {
        val nextPayment = covert2FirstPayment(mainValue, subValue, currentTme)
        return when (mainValue) {
            1 -> nextPayment.plusDays(1)
            2 -> nextPayment.plusDays(7)
            3 -> {
                val dayOfMonth = nextPayment.dayOfMonth
                // A first payment before the 15th is the early slot, so the late slot is 14 days
                // on. Otherwise the function steps back to the early slot and moves one month.
                // Example: 15th minus 14 gives the 1st, plus a month gives the 1st of next month.
                if (dayOfMonth < 15) {
                    nextPayment.plusDays(14)
                } else {
                    nextPayment.minusDays(14).plusMonths(1)
                }
            }
            else -> nextPayment.plusMonths(1).atDayClamped(subValue)
        }
    }

    /** Day [day] of this month, or its last day when the month is shorter. */
    private fun ZonedDateTime.atDayClamped(day: Int): ZonedDateTime =
        withDayOfMonth(minOf(day, toLocalDate().lengthOfMonth()))

    /**
     * Returns the formatted first payment. testDate replaces the current instant only in the slot
     * comparison.
     */
    fun map2FirstPayment(
        mainValue: Int, subValue: Int, testDate: ZonedDateTime? = null
    ): String {
        val currentTme = Instant.now().atZone(ZoneId.of(TIME_ZONE_DEFAULT))
        val firstPayment =
            covert2FirstPayment(mainValue, subValue, testDate ?: currentTme)
        val formatter = DateTimeFormatter.ofPattern(RECURRING_FORMAT_DATE)
        return formatter.format(firstPayment)
    }

    /**
     * Same as map2FirstPayment but for the payment after the first one.
     */
    fun map2NextPayment(
        mainValue: Int, subValue: Int, testDate: ZonedDateTime? = null
    ): String {//Use for test purpose
        val currentTme = Instant.now().atZone(ZoneId.of(TIME_ZONE_DEFAULT))
        val formatter = DateTimeFormatter.ofPattern(RECURRING_FORMAT_DATE)
        val firstPayment =
            covert2NextPayment(mainValue, subValue, testDate ?: currentTme)
        return formatter.format(firstPayment)
    }

    /**
     * Today's date in the Singapore zone with hour 15, minute 0 and second 0. Every slot is
     * derived from this base.
     */
    private fun getCalendar(): ZonedDateTime {
        return Instant.now().atZone(ZoneId.of(TIME_ZONE_DEFAULT))
            .withHour(15).withMinute(0).withSecond(0)
    }
}
