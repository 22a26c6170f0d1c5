/*
 * Builds the origin-address sheet binding by handing the component and root to
 * FragmentOriginAddressParentBinding, which holds the views. It adds no state or behavior of its
 * own.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_origin_address_parent (trading module): its views are in [FragmentOriginAddressParentBinding]. */
public class FragmentOriginAddressParentBindingImpl extends FragmentOriginAddressParentBinding {

    public FragmentOriginAddressParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
