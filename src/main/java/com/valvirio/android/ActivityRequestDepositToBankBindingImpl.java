/*
 * Wires the bank-deposit request screen's views into its base binding. A static table maps ten
 * view ids to slots 1 to 10, and mapBindings fills an 11-slot array from the root view. The
 * private constructor then casts each slot to its widget type. No variables or observables are
 * bound, so rebind tracking is a single dirty boolean: invalidateAll and onFieldChange set it, and
 * executeBindings clears it.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_request_deposit_to_bank (the generated implementation of RequestDepositToBankBinding). */
public class ActivityRequestDepositToBankBindingImpl extends RequestDepositToBankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array. Slots run 1 to 10 and index 0 is
        // not assigned here, so the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.depositCodeText, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.copyDepositCodeButton, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.bankSection, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.bankDetailsContainer, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.importanceNoteToggle, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.importanceNoteIcon, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtImportanceNoteValue, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.helpTipToggle, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.helpTipIcon, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtHelpTipValue, 10);
    }

    private boolean mDirty = true;

    public ActivityRequestDepositToBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 must exceed the largest slot in sViewsWithIds, or the casts in the private
        // constructor would read past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRequestDepositToBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked. Each cast must match the view type the
        // layout uses for that slot, and a mismatch throws ClassCastException while the binding is
        // being built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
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
        synchronized (this) {
            mDirty = true;
        }
        // Returning true reports the change as handled, after the dirty flag has already been set
        // so the coming rebind is seen as pending.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
