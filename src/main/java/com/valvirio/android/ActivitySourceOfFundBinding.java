/*
 * Passes the source-of-fund layout's single looked-up view, the LinearLayout with id llBack, to
 * the SourceOfFundBinding base through slot 1. Rebind bookkeeping is one dirty flag, and
 * executeBindings only clears it because no data is bound.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_source_of_fund (the generated implementation of SourceOfFundBinding). */
public class ActivitySourceOfFundBinding extends SourceOfFundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is the only id mapped. Slot 1 plus the unassigned index 0 gives the array size of 2
        // used below.
        sViewsWithIds.put(com.valvirio.account.R.id.llBack, 1);
    }

    private boolean mDirty = true;

    public ActivitySourceOfFundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySourceOfFundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If llBack were changed to another view type in the layout, this cast would throw when
        // the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no change can arrive, so it returns false without touching
        // mDirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
