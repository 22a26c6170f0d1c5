package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of fragment_receive_address_details (trading module): binds nothing; its views are in [FragmentReceiveAddressDetailsBinding]. */
public class FragmentReceiveAddressDetailsBindingImpl extends FragmentReceiveAddressDetailsBinding {

    public FragmentReceiveAddressDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
