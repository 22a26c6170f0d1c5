/*
 * Builds themed date and time picker dialogs and converts timestamp and time strings for display.
 * The picker factories seed each dialog from a Calendar and colour it from ZDThemeUtil's theme
 * colours. The two parsing helpers create a new SimpleDateFormat on each call, return an empty
 * string when parsing fails, and format their output through Android's DateFormat.
 */
package com.zoho.desk.conversation.util;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirio.android.CalendarDatePickerDialog;
import com.valvirio.android.ClockTimePickerDialog;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.gc_base.ZDThemeUtil;
import com.zoho.gc.gc_base.ZohoGCUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ZDDateUtil {
    public static final ZDDateUtil INSTANCE = new ZDDateUtil();

    /**
     * context is marked nullable, but checkNotNull throws on null, so callers must pass one. The
     * picker's starting values are read from the calendar once; changing the calendar later does
     * not move the picker.
     */
    @NonNull
    public static CalendarDatePickerDialog getDatePickerDialog(@Nullable Context context, @NonNull Calendar calendar, @NonNull CalendarDatePickerDialog.OnDateSetListener dateSetListener) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(dateSetListener, "dateSetListener");
        Intrinsics.checkNotNull(context);

        CalendarDatePickerDialog datePickerDialog = new CalendarDatePickerDialog(context,dateSetListener,  calendar.get(1), calendar.get(2), calendar.get(5));
        datePickerDialog.setAccentColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)).setDialogBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.CONTAINER_COLOR)).setDayTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY)).setIconTintColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)).setTodayBackgroundColor(ZDThemeUtil.INSTANCE.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT,0.2f));
        return datePickerDialog;
    }

    /**
     * Same context rule as getDatePickerDialog. Two calendar fields are read once to seed the
     * picker.
     */
    @NonNull
    public static ClockTimePickerDialog getTimePickerDialog(@Nullable Context context, @NonNull Calendar calendar, @NonNull ClockTimePickerDialog.OnTimeSetListener timeSetListener) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(timeSetListener, "timeSetListener");
        Intrinsics.checkNotNull(context);
        ClockTimePickerDialog timePickerDialog = new ClockTimePickerDialog(context,timeSetListener, calendar.get(11), calendar.get(12), false);
        timePickerDialog.setAccentColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)).setDialogBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.CONTAINER_COLOR)).setClockFaceColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)).setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY)).setSelectedTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
        return timePickerDialog;
    }

    /**
     * Parses a text timestamp, not millis: the pattern needs a literal T, milliseconds and a
     * trailing Z, and is read as GMT. The instant is then rendered with format in the device's
     * default time zone. Text that does not match, such as one without the milliseconds part,
     * yields an empty string.
     */
    @NonNull
    public static String convertMillisToString(@NonNull String timeString, @NonNull String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(timeString);
        } catch (ParseException unused) {
        }
        CharSequence formatted = date == null ? "" : android.text.format.DateFormat.format(format, date.getTime());
        return formatted.toString();
    }

    /**
     * Rewrites a 24-hour HH:mm time in 12-hour form, for example "14:05" becomes "02:05 PM" in an
     * English locale. Unparseable text returns an empty string. Parsing stops after the minutes,
     * so trailing text such as seconds is ignored.
     */
    @NonNull
    public static String convertTimeString(@NonNull String timeString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", getDefaultLocale());
        Date date = null;
        try {
            date = simpleDateFormat.parse(timeString);
        } catch (ParseException unused) {
        }
        if (date == null) {
            return "";
        }
        // The parsed date falls on the epoch day, so only its hour and minute carry meaning here.
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        CharSequence format = android.text.format.DateFormat.format("hh:mm aa", instance);
        return format.toString();
    }

    /**
     * Instance method, reached through INSTANCE. In dark mode it passes a fixed theme id to the
     * builder; otherwise the builder uses the context's default dialog theme.
     */
    @NonNull
    public final AlertDialog.Builder getAlertDialog(@Nullable Context context) {
        if (ZohoGCUtil.getCurrentThemeBuilder().isDarkMode()) {
            return new AlertDialog.Builder(context, 4);
        }
        return new AlertDialog.Builder(context);
    }

    @NonNull
    public static String getCurrentDate() {
        return android.text.format.DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
    }

    @NonNull
    public static String getCurrentTime() {
        CharSequence format = android.text.format.DateFormat.format("hh:mm a", new Date().getTime());
        return format.toString();
    }

    @NonNull
    public static Locale getDefaultLocale() {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        return locale;
    }

    /**
     * format is any Android DateFormat pattern, applied to the current time in the device's
     * default time zone.
     */
    @NonNull
    public static String getFormattedDate(@NonNull String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        CharSequence formatted = android.text.format.DateFormat.format(format, new Date().getTime());
        return formatted.toString();
    }
}
