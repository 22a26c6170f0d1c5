package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_daily_check_in_parent: a reward block of the check-in popup: its icon, title, sum and two rows of days. */
public abstract class LayoutDailyCheckInParentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final LinearLayoutCompat aboveDayStatus;
    @NonNull
    public final LinearLayoutCompat belowDayStatus;

    protected LayoutDailyCheckInParentBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView,
            TextView tvTitle,
            TextView tvSummary,
            LinearLayoutCompat aboveDayStatus,
            LinearLayoutCompat belowDayStatus) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.tvTitle = tvTitle;
        this.tvSummary = tvSummary;
        this.aboveDayStatus = aboveDayStatus;
        this.belowDayStatus = belowDayStatus;
    }

    /** Shows the block's title and what it summed to. */
    public void bind(TransactionSection section) {
        tvTitle.setText(section.getTitle());
        tvSummary.setText(section.getSummary());
    }
}
