/*
 * Declares the limits a time picker checks: which points can be selected, rounding to one of them,
 * the unit bounds, and whether limiting applies at all.
 */
package com.valvirio.android;

import com.zoho.desk.ui.datetimepicker.time.TimePoint;

public interface TimePointLimiter
{
	boolean isSelectable(TimePoint timePoint, int type);

	TimePoint roundToSelectable(TimePoint temp, TimePoint.c resolution);

	int getMaxUnit();
	int getMinUnit();

	boolean isSelectionLimited();
}
