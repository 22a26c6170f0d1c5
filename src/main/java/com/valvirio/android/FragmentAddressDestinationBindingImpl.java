/*
 * Makes the abstract parent instantiable; constructing it runs the parent's findViewById lookups
 * for tvWarning, tvPersonal and tvExchange on the given root, each null if its id is absent.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_address_destination (trading module): its views are in [FragmentAddressDestinationBinding]. */
public class FragmentAddressDestinationBindingImpl extends FragmentAddressDestinationBinding {

    public FragmentAddressDestinationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
