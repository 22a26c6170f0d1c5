/*
 * Creates the view for one calendar day cell each time CalendarView calls it through Function1.
 * The cell is a FrameLayout, 30dp square in landscape or 48dp in portrait, weighted 1 so a week
 * row shares its width evenly, with a centered TextView inside. That TextView carries the id
 * DayViewHolder looks up, and the dialog's day binder later fills in its text and colors.
 */
package com.valvirio.android;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.desk.ui.datetimepicker.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DayViewFactory extends Lambda implements Function1 {
    public final CalendarView calendarView;
    public final CalendarDatePickerDialog dialog;

    public DayViewFactory(CalendarView calendarView, CalendarDatePickerDialog calendarDatePickerDialog) {
        super(1);
        this.calendarView = calendarView;
        this.dialog = calendarDatePickerDialog;
    }

    /**
     * The argument is ignored, and every call builds a fresh cell.
     */
    public final FrameLayout createDayView(View view) {
        FrameLayout frameLayout = new FrameLayout(calendarView.getContext());
        // Day cells are smaller in landscape
        if (CalendarDatePickerDialog.getOrientation(dialog) == Configuration.ORIENTATION_LANDSCAPE) {
            int landCellPx = ViewUtils.dpToPx(30, frameLayout.getContext()).intValue();
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(landCellPx, landCellPx, 1.0f));
        } else {
            int normalCellPx = ViewUtils.dpToPx(48, frameLayout.getContext()).intValue();
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(normalCellPx, normalCellPx, 1.0f));
        }

        TextView dayTextView = new TextView(calendarView.getContext());
        dayTextView.setId(R.id.z_desk_sdk_dt_picker_day_view);

        // The 6dp padding lies inside the same square that the binder's circle background fills.
        int paddingPx = ViewUtils.dpToPx(6, dayTextView.getContext()).intValue();
        dayTextView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // Unit 2 is sp, so 12sp scales with the user's font size.
        dayTextView.setTextSize(2, 12.0f);

        int gravity = Gravity.CENTER;
        dayTextView.setGravity(gravity);
        // The text view repeats the cell size, so a circle background set on it fills the whole
        // cell.
        if (CalendarDatePickerDialog.getOrientation(dialog) == Configuration.ORIENTATION_LANDSCAPE) {
            int cellPx = ViewUtils.dpToPx(30, dayTextView.getContext()).intValue();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellPx, cellPx);
            params.gravity = gravity;
            dayTextView.setLayoutParams(params);
        } else {
            int cellPx = ViewUtils.dpToPx(48, dayTextView.getContext()).intValue();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellPx, cellPx);
            params.gravity = gravity;
            dayTextView.setLayoutParams(params);
        }

        dayTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        frameLayout.addView(dayTextView);

        return frameLayout;
    }

    @Override
    public Object invoke(Object o) {
        return createDayView((View) o);
    }
}
