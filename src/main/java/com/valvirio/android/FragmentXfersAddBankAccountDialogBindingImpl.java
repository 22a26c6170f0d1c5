/*
 * Implements the bank-account dialog binding as a view holder with no bound data. The constructor
 * maps 7 slots once, hands slots 1 to 6 to the parent and schedules a bind that has nothing to
 * write. mDirty follows the usual pattern, set by invalidateAll and cleared by executeBindings.
 * setVariable accepts no variable, so the content of every field comes from the layout and from
 * the user.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_xfers_add_bank_account_dialog (the generated implementation of FragmentXfersAddBankAccountDialogBinding). */
public class FragmentXfersAddBankAccountDialogBindingImpl extends FragmentXfersAddBankAccountDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.bankNameLayout, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtBankNameValue, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.accountNumberLayout, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.accountNumberValue, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.accountNameValue, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnXfersAddBankAccount, 6);
    }

    private boolean mDirty = true;

    public FragmentXfersAddBankAccountDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and is not passed on. sIncludes is null because the layout has no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentXfersAddBankAccountDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed slots nothing is registered, so nothing here ever causes onFieldChange
        // to be called.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.Button) bindings[6]);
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
        // No variable id is accepted. Every call returns false, so a caller that passes a view
        // model learns it was ignored.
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
            // Clearing the flag is the only effect, which lets hasPendingBindings report false
            // after the first pass.
            mDirty = false;
        }
    }
}
