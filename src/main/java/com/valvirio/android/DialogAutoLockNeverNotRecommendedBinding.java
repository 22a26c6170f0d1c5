/*
 * Binds the auto-lock warning dialog's message and two buttons, and uses a single dirty flag to
 * track whether a binding pass is still owed. The flag starts true, invalidateAll sets it again,
 * executeBindings clears it, and hasPendingBindings reports it. Every access to the flag holds
 * this object's lock. There are no variables or observed fields, so a pass does nothing but clear
 * the flag. A static inflate builds the dialog from the account module's layout.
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

/** Binding of dialog_auto_lock_never_not_recommended. */
public class DialogAutoLockNeverNotRecommendedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.Button btnProceed;
    @NonNull
    public final android.widget.Button btnCancel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from the account module's R, and slots 1 to 3 must match the casts in the
        // private constructor.
        sViewsWithIds.put(com.valvirio.account.R.id.tvMessage, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.btnProceed, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.btnCancel, 3);
    }

    /**
     * Stays true from construction until the first executeBindings, so a binding checked before
     * its first pass reports pending work.
     */
    private boolean mDirty = true;

    public DialogAutoLockNeverNotRecommendedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAutoLockNeverNotRecommendedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMessage = (android.widget.TextView) bindings[1];
        this.btnProceed = (android.widget.Button) bindings[2];
        this.btnCancel = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to a thread that later calls hasPendingBindings or
        // executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view here takes a bound value.
            mDirty = false;
        }
    }

    @NonNull
    public static DialogAutoLockNeverNotRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_auto_lock_never_not_recommended, root, attachToRoot);
    }
}
