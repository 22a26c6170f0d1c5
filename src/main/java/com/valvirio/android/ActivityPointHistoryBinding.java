/*
 * Collects the point history screen's 14 views and passes them to the PointHistoryBinding
 * superclass. These are a back button, a radio group with earned and spent buttons, a ViewFlipper,
 * a pie chart, and, for each of earned and spent, a swipe-refresh layout, a scroll view, a list
 * and an empty-state text. A dirty flag guarded by a lock on the binding is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which does no other work.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_point_history (the generated implementation of PointHistoryBinding). */
public class ActivityPointHistoryBinding extends PointHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the id table below assigns slots 1 to 14.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the bindings[] indexes the constructor casts: backButton in slot 1 is
        // passed first, and spentEmptyView in slot 14 is passed last.
        sViewsWithIds.put(com.valvirio.account.R.id.backButton, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.pointTypeGroup, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.earned_point_btn, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.spent_point_btn, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.historyFlipper, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.earnedSwipeRefresh, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.earnedScrollView, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.pieChart, 8);
        sViewsWithIds.put(com.valvirio.account.R.id.earnedRecyclerView, 9);
        sViewsWithIds.put(com.valvirio.account.R.id.earnedEmptyView, 10);
        sViewsWithIds.put(com.valvirio.account.R.id.spentSwipeRefresh, 11);
        sViewsWithIds.put(com.valvirio.account.R.id.spentScrollView, 12);
        sViewsWithIds.put(com.valvirio.account.R.id.spentRecyclerView, 13);
        sViewsWithIds.put(com.valvirio.account.R.id.spentEmptyView, 14);
    }

    /**
     * Starts true, so hasPendingBindings answers true until the first executeBindings.
     */
    private boolean mDirty = true;

    public ActivityPointHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the 14 mapped views plus slot 0, which is not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPointHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameters in order. EmptyStateRecyclerView comes from
        // this package and PieChart from the MPAndroidChart library, so the layout must use those
        // exact view classes or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ViewFlipper) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.github.mikephil.charting.charts.PieChart) bindings[8]
            , (com.valvirio.android.EmptyStateRecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.valvirio.android.EmptyStateRecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]);
        // Tags the root, then marks the binding dirty and requests a rebind through invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock before the rebind is requested, so a check made right
        // after sees pending work.
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock as the writes, so a change made on another thread is
        // visible.
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables: returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind's only effect is clearing the flag; hasPendingBindings then answers false
        // until the next invalidateAll.
        synchronized (this) {
            mDirty = false;
        }
    }
}
