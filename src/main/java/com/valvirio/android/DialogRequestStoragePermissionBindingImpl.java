/*
 * A concrete binding that only forwards its arguments to the superclass, which performs the view
 * lookups.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_request_storage_permission (trading module): its views are in [DialogRequestStoragePermissionBinding]. */
public class DialogRequestStoragePermissionBindingImpl extends DialogRequestStoragePermissionBinding {

    public DialogRequestStoragePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The DataBindingComponent is handed on as a plain Object, the type the superclass
        // constructor takes.
        super(bindingComponent, root);
    }
}
