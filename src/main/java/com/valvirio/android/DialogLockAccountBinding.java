/*
 * Binds the account module's lock-account dialog in one class: the id table assigns five views to
 * slots 1 to 5 of the array that mapBindings fills by walking the root, and the private
 * constructor casts each slot into a final field for the close icon, the password input layout,
 * its edit text and the lock and cancel buttons. No data is bound to these views; mDirty is set at
 * creation and by invalidateAll, cleared by executeBindings and read by hasPendingBindings, all
 * under the instance lock.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_lock_account: the password that locks the account. */
public class DialogLockAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilPassword;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtPassword;
    @NonNull
    public final android.widget.Button btLockAccount;
    @NonNull
    public final android.widget.Button btCancel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the five views start at 1 and mapBindings is told 6 slots.
        sViewsWithIds.put(com.valvirio.account.R.id.ivClose, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tilPassword, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.edtPassword, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.btLockAccount, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.btCancel, 5);
    }

    private boolean mDirty = true;

    public DialogLockAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLockAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivClose = (android.widget.ImageView) bindings[1];
        // The input layout and its edit text take separate slots, so the wrapper and the text
        // field are reached independently.
        this.tilPassword = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.edtPassword = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.btLockAccount = (android.widget.Button) bindings[4];
        this.btCancel = (android.widget.Button) bindings[5];
        setRootTag(root);
        // Queues the first rebind, which only marks the binding clean.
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
        // Returns false, so no field change schedules a rebind; none is observed, since the base
        // gets zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }

    @NonNull
    public static DialogLockAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_lock_account, root, attachToRoot);
    }
}
