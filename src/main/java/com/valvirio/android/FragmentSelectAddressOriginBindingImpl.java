/*
 * Instantiable binding for fragment_select_address_origin. It forwards its constructor to the
 * abstract parent, which looks up the title, warning and row container.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_select_address_origin (trading module): its views are in [FragmentSelectAddressOriginBinding]. */
public class FragmentSelectAddressOriginBindingImpl extends FragmentSelectAddressOriginBinding {

    /**
     * The root must hold the three ids the parent looks up.
     */
    public FragmentSelectAddressOriginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
