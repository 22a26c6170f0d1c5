/*
 * Holds one day cell and turns a tap into a new selection. bindDay stores the shown CalendarDay
 * with setDay, so a recycled holder always acts on its current day. A tap on a day of the
 * displayed month updates the header, replaces the dialog's selectedDate and selectedDay, and asks
 * the calendar to redraw the old and new cells, which bindDay then draws from the updated
 * selectedDate.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import com.zoho.desk.ui.datetimepicker.R;
import com.zoho.desk.ui.datetimepicker.date.DayOwner;

import java.util.Calendar;

public final class DayViewHolder extends ListHolder {
    public CalendarDay day;
    public final CalendarDatePickerDialog dialog;
    public final TextView dayTextView;

    public DayViewHolder(CalendarDatePickerDialog dialog, View view) {
        super(view);
        this.dialog = dialog;
        // Uses the id DayViewFactory gives the day text.
        this.dayTextView = (TextView) view.findViewById(R.id.z_desk_sdk_dt_picker_day_view);
        DayViewHolder holder = this;
        // The whole cell is the click target, not just the number.
        view.setOnClickListener((v) -> onViewClick(holder, v));
    }

    public static final void onViewClick(DayViewHolder dayViewHolder, View view) {
        dayViewHolder.onDayClicked();
    }

    public final void setDay(CalendarDay day) {
        this.day = day;
    }

    public final CalendarDay getDay() {
        return this.day;
    }

    public final TextView getDayTextView() {
        return this.dayTextView;
    }

    public final void onDayClicked() {
        // Only days of the displayed month can be selected
        if (this.getDay().getOwner() == DayOwner.THIS_MONTH) {
            // The header is updated first; it reads only the clicked day, not selectedDate.
            CalendarDatePickerDialog.showSelectedDateOf(this.dialog, this.getDay());

            Calendar selectedDate = CalendarDatePickerDialog.getSelectedDate(this.dialog);
            if (!DateUtils.isSameDay(selectedDate, this.getDay().getDate())) {
                // Replaced only when the date differs, so repeat taps keep the same instance.
                CalendarDatePickerDialog.setSelectedDate(this.dialog, this.getDay().getDate());
            }
            // Redraw the previously selected day unless it has the same day and month
            CalendarDay oldDay = CalendarDatePickerDialog.getSelectedDay(this.dialog);
            // Null until a cell has been bound as selected or clicked; the check below does not
            // compare years.
            if (oldDay != null) {
                Calendar current = CalendarDatePickerDialog.getSelectedDate(this.dialog);
                boolean sameDay = DateUtils.getDayOfMonth(oldDay.getDate()) == DateUtils.getDayOfMonth(current)
                        && DateUtils.getMonth(oldDay.getDate()) == DateUtils.getMonth(current);
                if (!sameDay) {
                    CalendarView calendarView = CalendarDatePickerDialog.getCalendarView(this.dialog);
                    calendarView.notifyDayChanged(oldDay);
                }
            }
            // Redraw the newly selected day
            CalendarDatePickerDialog.setSelectedDay(this.dialog, this.getDay());
            CalendarView calendarView = CalendarDatePickerDialog.getCalendarView(this.dialog);
            // Both redraws go through bindDay, which decides the highlight from selectedDate, so
            // the old cell loses its circle and this one gains it.
            calendarView.notifyDayChanged(this.getDay());
        }
    }
}
