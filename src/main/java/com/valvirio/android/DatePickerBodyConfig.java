package com.valvirio.android;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * How the date picker lays out its header and body for one orientation. Values whose bit is set in
 * mask take their default (the constructor form of a Kotlin class with default arguments).
 */
public final class DatePickerBodyConfig {
    private final ViewGroup.LayoutParams containerLayoutParams;
    private final ViewGroup.LayoutParams relativeLayoutParams;
    private final int yearGravity;
    private final int dateTextAlignment;
    private final int yearPickerHeight;
    private final int yearPickerBottomMargin;
    private final int calendarHeight;
    private final int calendarMarginStart;
    private final int calendarMarginEnd;
    private final int calendarMarginTop;
    private final int calendarMarginBottom;
    private final boolean calendarCentered;
    private final Function2<ConstraintSet, View, Unit> constraintsBuilder;

    /**
     * Arguments: header and body layout params, year gravity, year text alignment (the year label
     * is placed by gravity alone), date text alignment, year list width (the list fills the body),
     * year list height and bottom margin, calendar height, calendar margins start, end, top and
     * bottom, whether the calendar is centred, the constraints between header, body and buttons.
     */
    public DatePickerBodyConfig(ViewGroup.LayoutParams containerLayoutParams, ViewGroup.LayoutParams relativeLayoutParams,
                                int yearGravity, int yearTextAlignment, int dateTextAlignment, int yearPickerWidth,
                                int yearPickerHeight, int yearPickerBottomMargin, int calendarHeight,
                                int calendarMarginStart, int calendarMarginEnd, int calendarMarginTop,
                                int calendarMarginBottom, boolean calendarCentered,
                                Function2<ConstraintSet, View, Unit> constraintsBuilder, int mask, Object marker) {
        this.containerLayoutParams = containerLayoutParams;
        this.relativeLayoutParams = relativeLayoutParams;
        this.yearGravity = (mask & 4) != 0 ? 0 : yearGravity;
        this.dateTextAlignment = (mask & 16) != 0 ? View.TEXT_ALIGNMENT_GRAVITY : dateTextAlignment;
        this.yearPickerHeight = (mask & 64) != 0 ? ViewGroup.LayoutParams.MATCH_PARENT : yearPickerHeight;
        this.yearPickerBottomMargin = (mask & 128) != 0 ? 0 : yearPickerBottomMargin;
        this.calendarHeight = (mask & 256) != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : calendarHeight;
        this.calendarMarginStart = (mask & 512) != 0 ? 0 : calendarMarginStart;
        this.calendarMarginEnd = (mask & 1024) != 0 ? 0 : calendarMarginEnd;
        this.calendarMarginTop = (mask & 2048) != 0 ? 0 : calendarMarginTop;
        this.calendarMarginBottom = (mask & 4096) != 0 ? 0 : calendarMarginBottom;
        this.calendarCentered = (mask & 8192) == 0 && calendarCentered;
        this.constraintsBuilder = constraintsBuilder;
    }

    public ViewGroup.LayoutParams getContainerLayoutParams() {
        return containerLayoutParams;
    }

    public ViewGroup.LayoutParams getRelativeLayoutParams() {
        return relativeLayoutParams;
    }

    public int getYearGravity() {
        return yearGravity;
    }

    public int getDateTextAlignment() {
        return dateTextAlignment;
    }

    public int getYearPickerHeight() {
        return yearPickerHeight;
    }

    public int getYearPickerBottomMargin() {
        return yearPickerBottomMargin;
    }

    public int getCalendarHeight() {
        return calendarHeight;
    }

    public int getCalendarMarginStart() {
        return calendarMarginStart;
    }

    public int getCalendarMarginEnd() {
        return calendarMarginEnd;
    }

    public int getCalendarMarginTop() {
        return calendarMarginTop;
    }

    public int getCalendarMarginBottom() {
        return calendarMarginBottom;
    }

    public boolean isCalendarCentered() {
        return calendarCentered;
    }

    public Function2<ConstraintSet, View, Unit> getConstraintsBuilder() {
        return constraintsBuilder;
    }
}
