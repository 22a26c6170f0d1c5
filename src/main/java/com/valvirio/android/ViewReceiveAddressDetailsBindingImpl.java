package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of view_receive_address_details (trading module): binds nothing; its views are in [ReceiveAddressDetailsBinding]. */
public class ViewReceiveAddressDetailsBindingImpl extends ReceiveAddressDetailsBinding {

    public ViewReceiveAddressDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0]);
    }
}
