/*
 * Concrete binding for the cut-off time header, whose root LinearLayout is the only mapped view.
 * It accepts the data variable by id and stores it. No expression reads the variable, so
 * executeBindings only clears the dirty flags that the constructor and invalidateAll set.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class ItemRecurringOrdersCutOffTimeHeaderBindingImpl extends ItemRecurringOrdersCutOffTimeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has an id; only the root is mapped, into slot 0.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ItemRecurringOrdersCutOffTimeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 matches the single root slot handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRecurringOrdersCutOffTimeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
        );
        // Here the root is the llCutOffTime field, so its tag is cleared through that field before
        // setRootTag attaches the binding.
        this.llCutOffTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only id the layout accepts; any other id returns false and leaves mData
        // unchanged.
        if (7602176 == variableId) {
            setData((com.valvirio.android.RecurringOrdersPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.valvirio.android.RecurringOrdersPlan Data) {
        // Only stores the value; it sets no flag and asks for no rebind.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
