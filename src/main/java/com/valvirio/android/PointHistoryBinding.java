/*
 * Binding for the points-history screen. A radio group with earned and spent buttons sits above a
 * ViewFlipper holding the two history panes. Each pane has its own swipe-refresh layout, nested
 * scroll view, recycler view and empty-state text. The earned pane also carries a pie chart. An
 * instance is created through inflate, which hands the found views to the constructor.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_point_history: earned and spent points, the earned points by category in a pie. */
public abstract class PointHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.RadioGroup pointTypeGroup;
    @NonNull
    public final android.widget.RadioButton earnedPointBtn;
    @NonNull
    public final android.widget.RadioButton spentPointBtn;
    @NonNull
    public final android.widget.ViewFlipper historyFlipper;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout earnedSwipeRefresh;
    @NonNull
    public final androidx.core.widget.NestedScrollView earnedScrollView;
    /**
     * Only the earned side has a chart; the spent side has no matching field.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    /**
     * Earned and spent each use a separate recycler and empty view, so changing one side's fields
     * leaves the other untouched.
     */
    @NonNull
    public final com.valvirio.android.EmptyStateRecyclerView earnedRecyclerView;
    @NonNull
    public final android.widget.TextView earnedEmptyView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout spentSwipeRefresh;
    @NonNull
    public final androidx.core.widget.NestedScrollView spentScrollView;
    @NonNull
    public final com.valvirio.android.EmptyStateRecyclerView spentRecyclerView;
    @NonNull
    public final android.widget.TextView spentEmptyView;

    /**
     * Parameters are assigned to fields by position, so their order must stay the same as the
     * fields they fill.
     */
    protected PointHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.RadioGroup pointTypeGroup
        , android.widget.RadioButton earnedPointBtn
        , android.widget.RadioButton spentPointBtn
        , android.widget.ViewFlipper historyFlipper
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout earnedSwipeRefresh
        , androidx.core.widget.NestedScrollView earnedScrollView
        , com.github.mikephil.charting.charts.PieChart pieChart
        , com.valvirio.android.EmptyStateRecyclerView earnedRecyclerView
        , android.widget.TextView earnedEmptyView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout spentSwipeRefresh
        , androidx.core.widget.NestedScrollView spentScrollView
        , com.valvirio.android.EmptyStateRecyclerView spentRecyclerView
        , android.widget.TextView spentEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.pointTypeGroup = pointTypeGroup;
        this.earnedPointBtn = earnedPointBtn;
        this.spentPointBtn = spentPointBtn;
        this.historyFlipper = historyFlipper;
        this.earnedSwipeRefresh = earnedSwipeRefresh;
        this.earnedScrollView = earnedScrollView;
        this.pieChart = pieChart;
        this.earnedRecyclerView = earnedRecyclerView;
        this.earnedEmptyView = earnedEmptyView;
        this.spentSwipeRefresh = spentSwipeRefresh;
        this.spentScrollView = spentScrollView;
        this.spentRecyclerView = spentRecyclerView;
        this.spentEmptyView = spentEmptyView;
    }

    @NonNull
    public static PointHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the account module's R. When attachToRoot is true the inflated
        // view is added to root.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.activity_point_history, root, attachToRoot);
    }
}
