package com.valvirio.android;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_daily_check_in_current: a day still to come, or today. */
public abstract class LayoutDailyCheckInCurrentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDate;

    protected LayoutDailyCheckInCurrentBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvAmount,
            TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
    }

    /** Shows what the day brought and its date. */
    public void bind(DayStatusItem day) {
        tvAmount.setText(day.getAmount());
        tvDate.setText(day.getDate() == null ? "" : day.getDate().substring(0, Math.min(10, day.getDate().length())));
    }
}
