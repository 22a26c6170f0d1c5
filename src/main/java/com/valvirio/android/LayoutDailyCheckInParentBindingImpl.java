/*
 * Turns an inflated check-in parent layout into LayoutDailyCheckInParentBinding. The static table
 * assigns the icon, title, summary and the two day rows to slots 1 through 5, mapBindings fills a
 * six-slot array from the root, and the private constructor casts each slot into the matching
 * parent field. Title and summary are written by the parent's bind, and nothing here fills the day
 * rows, so the overrides hold no state.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_daily_check_in_parent (the generated implementation of LayoutDailyCheckInParentBinding). */
public class LayoutDailyCheckInParentBindingImpl extends LayoutDailyCheckInParentBinding {

    /**
     * Slot numbers here must match the cast indexes in the private constructor; shifting one entry
     * moves a view into the wrong field or makes its cast fail.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.imageView, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvSummary, 3);
        sViewsWithIds.put(com.valvirio.R.id.aboveDayStatus, 4);
        sViewsWithIds.put(com.valvirio.R.id.belowDayStatus, 5);
    }

    public LayoutDailyCheckInParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutDailyCheckInParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayoutCompat) bindings[4]
            , (LinearLayoutCompat) bindings[5]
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
