/*
 * Creates LayoutDailyCheckInDoneBinding from an inflated root by mapping the amount and date ids
 * to slots 1 and 2 of a three-slot array, then casting those slots into the parent's fields. The
 * day's texts come from the parent's bind, so the data-binding overrides here register nothing and
 * report no pending work.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_daily_check_in_done (the generated implementation of LayoutDailyCheckInDoneBinding). */
public class LayoutDailyCheckInDoneBindingImpl extends LayoutDailyCheckInDoneBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tvAmount, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvDate, 2);
    }

    public LayoutDailyCheckInDoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutDailyCheckInDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view carrying that id is not a TextView; zero
        // local fields means no observable is tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
