/*
 * Makes the success binding instantiable by forwarding the component and root to the parent, where
 * clMain is looked up.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_satoshi_verify_success (trading module): its views are in [LayoutSatoshiVerifySuccessBinding]. */
public class LayoutSatoshiVerifySuccessBindingImpl extends LayoutSatoshiVerifySuccessBinding {

    public LayoutSatoshiVerifySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
