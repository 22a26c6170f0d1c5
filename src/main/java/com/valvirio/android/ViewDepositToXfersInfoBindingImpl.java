/*
 * Fills ViewDepositToXfersInfoBinding by walking the inflated tree once with a table from view id
 * to slot, then casting each slot to its view type. A single dirty flag, guarded by the instance
 * lock, records whether a rebind is owed. invalidateAll and onFieldChange set it, and
 * executeBindings clears it without writing anything to the views.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_deposit_to_xfers_info (the generated implementation of ViewDepositToXfersInfoBinding). */
public class ViewDepositToXfersInfoBindingImpl extends ViewDepositToXfersInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root. For example, the view with id txtReference lands in slot 7
        // and becomes the seventh view passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtAlert, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.referenceView, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtAccountNumber, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtXfersPendingAccountNoCopy, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtAccountHolder, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtBankName, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtReference, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtAccountQuantity, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.bankAccountList, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.rlAddBankAccount, 10);
    }

    /**
     * Starts true, and the constructor's invalidateAll sets it again, so a new binding reports
     * pending work until its first pass.
     */
    private boolean mDirty = true;

    public ViewDepositToXfersInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped views. sIncludes is null because no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewDepositToXfersInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed only under the instance lock, so hasPendingBindings and
        // executeBindings see a consistent value; requestRebind runs after the lock is released.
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
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no variable or view is set.
        synchronized (this) {
            mDirty = false;
        }
    }
}
