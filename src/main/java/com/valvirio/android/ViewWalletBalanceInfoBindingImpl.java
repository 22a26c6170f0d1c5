/*
 * Finds the tab strip and page list in the inflated view tree and keeps one dirty flag under the
 * object's lock. The constructor and invalidateAll set it and request a rebind, a field change
 * sets it too, and executeBindings clears it without touching any view. hasPendingBindings reads
 * that flag, so it is true from construction until the first bindings pass.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_wallet_balance_info (the generated implementation of ViewWalletBalanceInfoBinding). */
public class ViewWalletBalanceInfoBindingImpl extends ViewWalletBalanceInfoBinding {

    /**
     * Null, as no included binding layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are indexes into the array that mapBindings returns and must match the casts
        // in the private constructor.
        sViewsWithIds.put(com.valvirio.wallet.R.id.tlBalanceInfo, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.rvBalanceInfo, 2);
    }

    private boolean mDirty = true;

    public ViewWalletBalanceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: slots 1 and 2 come from the id map, and the casts below read no
        // other slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWalletBalanceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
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
            if (mDirty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to rebind; that pass only clears the flag again.
        synchronized (this) {
            mDirty = true;
        }
        // The answer is true whatever the field or id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
