/*
 * Maps the wallet row's three text views by id into indices 1 to 3 and hands them to
 * RowSuperWalletBinding. No variable is bound and executeBindings writes no view, so callers fill
 * the texts. mDirty, read and written under the object's lock, only shows whether a rebind is
 * still owed.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_super_wallet (the generated implementation of RowSuperWalletBinding). */
public class RowSuperWalletBindingImpl extends RowSuperWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from the wallet module's R class. These indices must match the casts in the
        // private constructor.
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTicker, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBalance, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvFiatBalance, 3);
    }

    private boolean mDirty = true;

    public RowSuperWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one past the highest index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowSuperWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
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
        // A change to an observed field sets mDirty and returns true, so the base class schedules
        // a rebind. With zero local fields passed up, none is observed.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
