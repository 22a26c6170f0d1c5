/*
 * Wraps a platform TimePicker in an AlertDialog whose styling setters each return the dialog, so
 * calls chain before show. The accent colour is kept in a field and applied to both buttons in the
 * show listener, because getButton returns null until the dialog has been created. The header
 * setters go through header(), which builds a title view once and then keeps it in step with the
 * picker's time. The three setCircular methods only forward to the clock face, text and
 * selected-text setters.
 */
package com.valvirio.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * The chat's time picker dialog: a clock TimePicker with OK and Cancel, coloured by the chat
 * theme. OK reports the picked hour of day (0..23) and minute. The Zoho Desk forms (where it is
 * called CircularTimePickerDialog) colour its header, clock and icons, and lay it out for a locale.
 */
public final class ClockTimePickerDialog extends AlertDialog {

    /**
     * The hour is 0..23 whatever is24HourView is, because TimePicker.getHour always reports
     * 24-hour time.
     */
    public interface OnTimeSetListener {
        void onTimeSet(ClockTimePickerDialog dialog, int hourOfDay, int minute);
    }

    private final TimePicker timePicker;
    private int accentColor;
    private int textColor;

    /**
     * listener must not be null, since OK calls it directly; setHour also takes 0..23 in 12-hour
     * view.
     */
    public ClockTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourView);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        setView(timePicker);
        // The picker is read when OK is clicked, so the listener gets the time the user settled
        // on, not the values passed in.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> listener.onTimeSet(this, timePicker.getHour(), timePicker.getMinute()));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
        // Runs on each show, so an accent set any time before showing reaches both buttons.
        setOnShowListener(dialog -> {
            getButton(BUTTON_POSITIVE).setTextColor(accentColor);
            getButton(BUTTON_NEGATIVE).setTextColor(accentColor);
        });
    }

    public ClockTimePickerDialog setAccentColor(int color) {
        accentColor = color;
        return this;
    }

    public ClockTimePickerDialog setDialogBackgroundColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public ClockTimePickerDialog setClockFaceColor(int color) {
        timePicker.setBackgroundTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ClockTimePickerDialog setTextColor(int color) {
        textColor = color;
        return this;
    }

    public ClockTimePickerDialog setSelectedTextColor(int color) {
        timePicker.setForegroundTintList(ColorStateList.valueOf(color));
        return this;
    }

    /**
     * Null until a header setter runs; header() then creates it once and reuses it.
     */
    private TextView header;

    /** The header above the clock, made on the first styling call; it shows the picked time. */
    private TextView header() {
        if (header == null) {
            header = new TextView(getContext());
            // 16 dp converted to pixels by display density; at density 2.0 this gives 32 px of
            // padding on each side.
            int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding, padding, padding);
            // The one-argument setTextSize uses sp, so the header scales with the user's font size
            // setting.
            header.setTextSize(24);
            // Zero-padded 24-hour text from getHour: 9:05 pm shows as 21:05 even when the picker
            // displays 12-hour time.
            header.setText(String.format(Locale.getDefault(), "%02d:%02d", timePicker.getHour(), timePicker.getMinute()));
            // Replaces any earlier time-changed listener on the picker, so the header follows each
            // change the user makes.
            timePicker.setOnTimeChangedListener((view, hour, minute) ->
                    header.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute)));
            setCustomTitle(header);
        }
        return header;
    }

    public ClockTimePickerDialog setLocale(Locale locale) {
        // Only sets left-to-right or right-to-left layout from the locale; the clock mode and
        // digits are left as they are.
        timePicker.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(locale));
        return this;
    }

    public ClockTimePickerDialog setHeaderBackgroundColor(int color) {
        header().setBackgroundColor(color);
        return this;
    }

    public ClockTimePickerDialog setHeaderTextColor(int color) {
        header().setTextColor(color);
        return this;
    }

    public ClockTimePickerDialog setHeaderIconTintColor(int color) {
        header().setCompoundDrawableTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ClockTimePickerDialog setIconTintColor(int color) {
        tintIcons(timePicker, ColorStateList.valueOf(color));
        return this;
    }

    /**
     * Walks the picker's tree depth-first and tints each ImageView present at call time; views the
     * picker adds later keep their own tint.
     */
    private static void tintIcons(View view, ColorStateList tint) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(tint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintIcons(group.getChildAt(i), tint);
            }
        }
    }

    public ClockTimePickerDialog setCircularBackgroundColor(int color) {
        return setClockFaceColor(color);
    }

    public ClockTimePickerDialog setCircularTextColor(int color) {
        return setTextColor(color);
    }

    public ClockTimePickerDialog setCircularTintColor(int color) {
        return setSelectedTextColor(color);
    }
}
