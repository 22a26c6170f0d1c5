/*
 * Finds the close icon, the checkbox and the Logout and Cancel buttons by id, once, when the
 * binding is built on an inflated root. The dialog sets their listeners through the fields. The
 * binding holds no variable, so its pass does nothing.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_logout_dialog: the views that the code looks up or binds. */
public class FragmentLogoutDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView imgClose;
    @NonNull public final android.widget.CheckBox checkBox;
    @NonNull public final android.widget.Button btnLogout;
    @NonNull public final android.widget.Button btnCancel;

    public FragmentLogoutDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup covers root and its children, and an id missing from the layout yields null.
        this.imgClose = root.findViewById(com.valvirio.R.id.imgClose);
        this.checkBox = root.findViewById(com.valvirio.R.id.checkBox);
        this.btnLogout = root.findViewById(com.valvirio.R.id.btnLogout);
        this.btnCancel = root.findViewById(com.valvirio.R.id.btnCancel);
        setRootTag(root);
        // Schedules a rebind, which has no views to update here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
