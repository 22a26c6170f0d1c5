/*
 * Binds the change-password dialog's seven views once, at construction, and does nothing more: it
 * has no variables, observed fields or expressions. The public constructor has mapBindings scan
 * the inflated view tree against the id table below. The private constructor then copies each
 * filled slot into a typed final field. Callers read these fields to take text from the three
 * password boxes, show errors on their layouts and listen on the button.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of dialog_account_change_password: the change-password form. */
public class DialogAccountChangePasswordBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. No id maps to slot 0,
        // and the constructor never reads that slot, so the seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tilCurrentPassword, 1);
        sViewsWithIds.put(com.valvirio.R.id.etCurrentPassword, 2);
        sViewsWithIds.put(com.valvirio.R.id.tilNewPassword, 3);
        sViewsWithIds.put(com.valvirio.R.id.etNewPassword, 4);
        sViewsWithIds.put(com.valvirio.R.id.tilConfirmPassword, 5);
        sViewsWithIds.put(com.valvirio.R.id.etConfirmPassword, 6);
        sViewsWithIds.put(com.valvirio.R.id.btnChangePassword, 7);
    }
    @NonNull
    public final TextInputLayout tilCurrentPassword;
    @NonNull
    public final TextInputEditText etCurrentPassword;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final TextInputEditText etNewPassword;
    @NonNull
    public final TextInputLayout tilConfirmPassword;
    @NonNull
    public final TextInputEditText etConfirmPassword;
    @NonNull
    public final Button btnChangePassword;

    public DialogAccountChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed here is the array size, slots 0 to 7. An id added to the table needs this
        // count raised to match, and a field to receive it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogAccountChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding watches no observable fields.
        super(bindingComponent, root, 0);
        // Each cast must agree with the view class in the layout; a mismatch throws
        // ClassCastException here, while the dialog is being built.
        this.tilCurrentPassword = (TextInputLayout) bindings[1];
        this.etCurrentPassword = (TextInputEditText) bindings[2];
        this.tilNewPassword = (TextInputLayout) bindings[3];
        this.etNewPassword = (TextInputEditText) bindings[4];
        this.tilConfirmPassword = (TextInputLayout) bindings[5];
        this.etConfirmPassword = (TextInputEditText) bindings[6];
        this.btnChangePassword = (Button) bindings[7];
        // setRootTag stores this binding on the root view, so it can be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No dirty flag is kept, so invalidating only schedules a pass whose executeBindings is
        // empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing here can go stale.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable: every id gets false, meaning this layout does not use it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered for observation, so no change that reaches this method needs
        // any work.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
