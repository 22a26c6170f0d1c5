/*
 * A week-day enum that carries a Monday-first number and can turn each day into a Calendar falling
 * in the first week of 2023.
 */
package com.zoho.desk.ui.datetimepicker.date.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;

public enum WeekDay {
    SUNDAY(7),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6);

    /**
     * Monday is 1 and Sunday is 7, unlike Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    private final int calendarValue;

    WeekDay(int v) {
        calendarValue = v;
    }

    public final int getCalendarValue() {
        return this.calendarValue;
    }

    // January 1st 2023 is a Sunday, so the ordinal maps onto that week
    public final Calendar toCalendar(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        Calendar calendar = Calendar.getInstance(locale);
        // Month 0 is January, so WEDNESDAY, with ordinal 3, gives 4 January. The time fields keep
        // the current time from getInstance.
        calendar.set(2023, 0, 1 + this.ordinal());
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(locale).appl\u20260, 1 + ordinal)\n        }");
        return calendar;
    }
}
