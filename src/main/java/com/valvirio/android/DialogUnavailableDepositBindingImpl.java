/*
 * Supplies the three dialog views by mapping their ids to slots in one tree walk, then tracks a
 * single dirty flag. invalidateAll and onFieldChange set it, hasPendingBindings reports it, and
 * executeBindings clears it. No variables exist, so a rebind only resets the flag.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_unavailable_deposit (the generated implementation of DialogUnavailableDepositBinding). */
public class DialogUnavailableDepositBindingImpl extends DialogUnavailableDepositBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot its view lands in within the array that mapBindings returns.
        // The constructor casts slots 1 to 3 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivClose, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvContent, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnClose, 3);
    }

    /**
     * Starts true so the first pending-bindings pass reaches executeBindings. Every access is
     * guarded by this binding's monitor.
     */
    private boolean mDirty = true;

    public DialogUnavailableDepositBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the highest slot plus one: slots 1, 2 and 3, plus slot 0, which is
        // not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogUnavailableDepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is marked before requestRebind so that the scheduled pass sees pending
            // work.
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
