/*
 * Concrete bank-account binding. One mapBindings pass finds its five views, the empty-state view
 * gets its fixed texts once, and from then on the empty view's visibility follows the view model's
 * account list. setViewModel, or any change of the observed LiveData, sets mDirty and requests a
 * rebind. executeBindings, run later by the binder, clears the flag, registers the LiveData again
 * in local field 0 and sets the visibility. mDirty is read and written under the instance lock.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_select_bank_account (the generated implementation of FragmentSelectBankAccountBinding). */
public class FragmentSelectBankAccountBindingImpl extends FragmentSelectBankAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBack, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnAdd, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.bankAccountList, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.addButton, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.snackbarAnchor, 5);
    }

    private boolean mDirty = true;

    public FragmentSelectBankAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 6: slots 1 to 5 hold the ids above, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectBankAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the view model's bank-accounts LiveData once
        // executeBindings registers it.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.valvirio.android.mvvm.view.custom.EmptyGeneralView) bindings[4]
            , (android.view.View) bindings[5]);
        // These settings are fixed, so they are applied once here rather than on every rebind.
        this.addButton.setEmptyShowBtn(true);
        this.addButton.setEmptyBtnText(root.getContext().getString(com.valvirio.R.string.newxfer_bank_account_add_new_title));
        this.addButton.setEmptyTitleValue(root.getContext().getString(com.valvirio.R.string.newxfer_bank_account_no_any_account));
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
        // Only this variable id is accepted. Any other id returns false, so the caller can tell
        // the variable was not handled.
        if (7929860 == variableId) {
            setViewModel((com.valvirio.android.BankAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.BankAccountViewModel viewModel) {
        // The model is stored before the flag is set, so the executeBindings that follows sees the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the observed LiveData marks the binding dirty, and returning true makes
        // the binder schedule a rebind.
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
        // The model is read once into a local, so a setViewModel during this pass cannot swap it
        // partway through.
        com.valvirio.android.BankAccountViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Registering on every pass moves field 0 to the current model's LiveData. With a null
            // model, the old registration and the current visibility stay as they are.
            updateLiveDataRegistration(0, viewModel.getBankAccounts());
            java.util.List<com.valvirio.android.BankAccountItem> accounts = viewModel.getBankAccounts().getValue();
            // The view is shown only for a non-null empty list: an empty list gives VISIBLE, while
            // a null value or a list with any account gives GONE.
            addButton.setVisibility(accounts != null && accounts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
