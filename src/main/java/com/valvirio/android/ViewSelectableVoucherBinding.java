/*
 * Looks up seven views of a voucher row by id and hands them to VoucherViewBinding in constructor
 * order. It then tracks pending passes with a dirty flag under the instance lock. onFieldChange
 * returns false and leaves the flag alone, so only invalidateAll sets it, and executeBindings
 * clears it without updating any view.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_selectable_voucher (the generated implementation of VoucherViewBinding). */
public class ViewSelectableVoucherBinding extends VoucherViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids come from the account module's R class. The private constructor reads slots 1 to 7
        // as LinearLayout, TextView, TextView, plain View, LinearLayout, TextView and Button, so
        // the layout's view types must match or construction throws ClassCastException.
        sViewsWithIds.put(com.valvirio.account.R.id.leftBackground, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.nameText, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.expiryText, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.divider, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.rightBackground, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.quantityText, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.actionButton, 7);
    }

    private boolean mDirty = true;

    /**
     * Only root[0] is used, so the array must be non-empty. mapBindings receives 8, so slot 7 is
     * in range.
     */
    public ViewSelectableVoucherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root[0], mapBindings(bindingComponent, root[0], 8, sIncludes, sViewsWithIds));
    }
    private ViewSelectableVoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]);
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
            // Returns the flag directly under the lock: true from construction until the first
            // executeBindings, then true again after each invalidateAll.
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are not reported as handled and do not mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
