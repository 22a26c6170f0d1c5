package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of dialog_edit_receive_address (trading module): binds nothing; its views are in [DialogEditReceiveAddressBinding]. */
public class DialogEditReceiveAddressBindingImpl extends DialogEditReceiveAddressBinding {

    public DialogEditReceiveAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
