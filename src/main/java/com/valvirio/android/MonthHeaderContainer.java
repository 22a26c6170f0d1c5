/*
 * Holds a month header view and the title TextView inside it for the calendar's header binder,
 * which writes the month and year through getMonthNameView. equals and hashCode compare both
 * references, so two containers are equal only when they wrap the same view objects, and toString
 * lists both.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class MonthHeaderContainer extends ListHolder {
    public final View parentView;
    public final TextView monthName;

    public MonthHeaderContainer(View parentView, TextView monthName) {
        super(parentView);
        this.parentView = parentView;
        this.monthName = monthName;
    }

    public final TextView getMonthNameView() {
        return this.monthName;
    }

    @Override
    public String toString() {
        return "MonthHeaderContainer(parentView=" + this.parentView + ", monthName=" + this.monthName + ")";
    }

    @Override
    public int hashCode() {
        // The multiplier 31 combines the two hashes; both fields must be non-null or this throws.
        return this.parentView.hashCode() * 31 + this.monthName.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MonthHeaderContainer) {
                MonthHeaderContainer container = (MonthHeaderContainer) other;
                if (Intrinsics.areEqual(this.parentView, container.parentView) && Intrinsics.areEqual(this.monthName, container.monthName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
