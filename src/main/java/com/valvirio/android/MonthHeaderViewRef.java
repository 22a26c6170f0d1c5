/*
 * Wraps a dialog as a no-argument function that returns a new header from getMonthHeaderView on
 * every call; the dialog hands it to the calendar as the month header factory.
 */
package com.valvirio.android;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MonthHeaderViewRef extends FunctionReferenceImpl implements Function0 {
    public MonthHeaderViewRef(Object receiver) {
        // The strings name the referenced method and its signature for the function reference.
        super(0, receiver, CalendarDatePickerDialog.class, "getMonthHeaderView",
             "getMonthHeaderView()Landroid/widget/LinearLayout;", 0);
    }

    @Override
    public final LinearLayout invoke() {
        return CalendarDatePickerDialog.getMonthHeaderViewOf((CalendarDatePickerDialog) this.receiver);
    }
}
