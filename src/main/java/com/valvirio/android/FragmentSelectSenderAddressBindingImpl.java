/*
 * Instantiable binding for fragment_select_sender_address. It forwards its constructor to the
 * abstract parent, which finds the address row container.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_select_sender_address (trading module): its views are in [FragmentSelectSenderAddressBinding]. */
public class FragmentSelectSenderAddressBindingImpl extends FragmentSelectSenderAddressBinding {

    /**
     * The root must contain llAddresses, which the parent looks up.
     */
    public FragmentSelectSenderAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
