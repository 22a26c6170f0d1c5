/*
 * Checks the date-time picker's value types without any screen. TimePoint adds minutes and hours
 * with wrap-around past midnight, switches between 24-hour and 12-hour form, and comes back equal
 * after a trip through a Parcel. WeekDay and Month are checked against java.util.Calendar
 * numbering.
 */
package com.zoho.desk.ui.datetimepicker

import android.app.Application
import android.os.Parcel
import com.zoho.desk.ui.datetimepicker.date.data.Month
import com.zoho.desk.ui.datetimepicker.date.data.WeekDay
import com.zoho.desk.ui.datetimepicker.time.TimePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Locale

/** The picker's time arithmetic, 12/24-hour switches, parcelling, week days and months. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerTypesTest {

    @Test
    fun timeWrapsAndSwitchesHalves() {
        // Start at 22:50 so that adding 80 minutes crosses midnight: 22:50 plus 1:20 is 24:10,
        // which wraps to 0:10.
        val time = TimePoint(22, 50)
        time.add(TimePoint.Resolution.MINUTE, 80)
        assertEquals(listOf(0, 10), listOf(time.hour, time.minute))
        // Adding 22 hours to 0:10 gives 22:10, which falls in the afternoon half, so getIsPm must
        // be true.
        time.add(TimePoint.Resolution.HOUR, 22)
        assertEquals(22, time.hour)
        assertTrue(time.getIsPm())
        // to12Hour drops 22 to 10, and toPm then adds the 12 hours back, showing the two calls
        // undo each other.
        time.to12Hour()
        assertEquals(10, time.hour)
        time.toPm()
        assertEquals(22, time.hour)

        val parcel = Parcel.obtain()
        time.writeToParcel(parcel, 0)
        // The write leaves the read position at the end, so it must be rewound to 0 before the
        // CREATOR reads the same bytes back.
        parcel.setDataPosition(0)
        assertEquals(time, TimePoint.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun weekDaysAndMonthsMapToTheCalendar() {
        assertEquals(Calendar.MONDAY, WeekDay.MONDAY.toCalendar(Locale.US).get(Calendar.DAY_OF_WEEK))
        // SUNDAY's own value is 7, while Calendar.SUNDAY is 1, so this value runs Monday-first and
        // is not the Calendar constant.
        assertEquals(7, WeekDay.SUNDAY.calendarValue)
        // A number outside the months maps to UNRECOGNIZED instead of failing.
        assertEquals(Month.UNRECOGNIZED, Month.fromValue(99))
    }
}
