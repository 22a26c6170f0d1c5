/*
 * Collects the five PIN views by id with mapBindings into a six-slot array and passes slots 1 to
 * 5, in order, to FragmentPinBinding. It tracks no dirty state. hasPendingBindings always returns
 * false and executeBindings is empty, so rebinds have nothing to do.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

/** Binding of fragment_pin (the generated implementation of FragmentPinBinding). */
public class FragmentPinBindingImpl extends FragmentPinBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to a slot. For example, pinLockView's id maps to 5, so the view
        // lands in bindings[5] and is cast to PinLockView.
        sViewsWithIds.put(com.valvirio.R.id.tvCancel, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.indicatorDots, 3);
        sViewsWithIds.put(com.valvirio.R.id.tvError, 4);
        sViewsWithIds.put(com.valvirio.R.id.pinLockView, 5);
    }

    public FragmentPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts, so the includes argument is null. The array length of 6 is slot 0
        // plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (IndicatorDots) bindings[3]
            , (TextView) bindings[4]
            , (PinLockView) bindings[5]
            );
        // Tags the root so that DataBindingUtil.getBinding can return this instance from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always returns false because this binding keeps no dirty state.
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
