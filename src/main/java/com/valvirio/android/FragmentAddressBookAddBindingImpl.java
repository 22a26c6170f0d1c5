package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of fragment_address_book_add (trading module): its views are in [AddressBookAddBinding]. */
public class FragmentAddressBookAddBindingImpl extends AddressBookAddBinding {

    public FragmentAddressBookAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
