/*
 * Builds LayoutDailyCheckInCurrentBinding from an inflated root. The static table maps the amount
 * and date ids to slots 1 and 2, mapBindings fills an array of three from the root, and the
 * private constructor casts those slots into the parent's view fields. Text is set only through
 * the parent's bind, so the data-binding overrides here track no state.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_daily_check_in_current (the generated implementation of LayoutDailyCheckInCurrentBinding). */
public class LayoutDailyCheckInCurrentBindingImpl extends LayoutDailyCheckInCurrentBinding {

    /**
     * Shared by all instances; slots start at 1 and the array is sized 3, so index 0 is not read
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tvAmount, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvDate, 2);
    }

    public LayoutDailyCheckInCurrentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutDailyCheckInCurrentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
