/*
 * Exposes the close button of the full-screen image dialog, found by id under the root when a
 * subclass constructs the binding; inflate builds the account module's layout through the data
 * binding library.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_image_view_full_screen: its close button. */
public abstract class DialogImageViewFullScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonClose;

    protected DialogImageViewFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // Found by the platform lookup rather than the slot table, so a layout without this id
        // leaves the field null.
        this.buttonClose = _root.findViewById(com.valvirio.R.id.button_close);
    }

    @NonNull
    public static DialogImageViewFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_image_view_full_screen, root, attachToRoot);
    }
}
