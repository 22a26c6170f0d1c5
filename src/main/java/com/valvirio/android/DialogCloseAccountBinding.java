/*
 * Supplies the close-account dialog's seven views to its CloseAccountDialogBinding parent and
 * tracks whether a binding pass is owed. The public constructor scans the view tree against the id
 * table. The private one casts slots 1 to 7 in the parameter order the parent constructor expects.
 * A dirty flag, read and written under this object's lock, is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_close_account (the generated implementation of CloseAccountDialogBinding). */
public class DialogCloseAccountBinding extends CloseAccountDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from the account module's R. Slot 0 is unused, so the array of 8 holds
        // seven views.
        sViewsWithIds.put(com.valvirio.account.R.id.container, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.ivClose, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.tilPassword, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.edtPassword, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.cbAcceptance, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.btCloseAccount, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.btCancel, 7);
    }

    private boolean mDirty = true;

    public DialogCloseAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCloseAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are matched by position. The two Buttons in slots 6 and 7 share a type, so
        // swapping them still compiles but hands each one to the other's parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.Button) bindings[6]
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
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (the 0 above), so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
