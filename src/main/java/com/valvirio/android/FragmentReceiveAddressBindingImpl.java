package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_receive_address (trading module): binds nothing; its views are in [ReceiveAddressBinding]. */
public class FragmentReceiveAddressBindingImpl extends ReceiveAddressBinding {

    public FragmentReceiveAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
