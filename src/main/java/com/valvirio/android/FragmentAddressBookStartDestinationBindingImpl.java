/*
 * Adds no fields or overrides, so an instance behaves exactly as its parent binding; it only
 * passes the component and root on.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of fragment_address_book_start_destination (trading module): its views are in [AddressBookStartDestinationFragmentBinding]. */
public class FragmentAddressBookStartDestinationBindingImpl extends AddressBookStartDestinationFragmentBinding {

    public FragmentAddressBookStartDestinationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing here reads the component; it is forwarded as received, null included.
        super(bindingComponent, root);
    }
}
