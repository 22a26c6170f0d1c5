/*
 * Binds the referral-code entry dialog. mapBindings fills four slots from the view tree through
 * the id table, and the private constructor casts slots 1 to 3 into the public EditText and Button
 * fields. A dirty flag under the instance lock is raised by invalidateAll and cleared by
 * executeBindings, which writes nothing to the views.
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

/** Binding of dialog_submit_referral_code: a friend's referral code. */
public class DialogSubmitReferralCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtReferralCode;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.Button btnCancel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // edtReferralCode sits in bindings[1], btnSubmit in bindings[2] and btnCancel in
        // bindings[3], matching the casts in the private constructor.
        sViewsWithIds.put(com.valvirio.account.R.id.edtReferralCode, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.btnSubmit, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.btnCancel, 3);
    }

    private boolean mDirty = true;

    public DialogSubmitReferralCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed because the highest table index is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSubmitReferralCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under one of these ids throws ClassCastException here, during
        // construction.
        this.edtReferralCode = (android.widget.EditText) bindings[1];
        this.btnSubmit = (android.widget.Button) bindings[2];
        this.btnCancel = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is raised before requestRebind, so the scheduled pass finds work pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does. Text typed into edtReferralCode is left as
            // it is.
            mDirty = false;
        }
    }

    @NonNull
    public static DialogSubmitReferralCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil creates the binding registered for this layout id, and the generic
        // return casts it to this class.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_submit_referral_code, root, attachToRoot);
    }
}
