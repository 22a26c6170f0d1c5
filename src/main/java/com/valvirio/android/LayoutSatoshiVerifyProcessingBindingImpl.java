/*
 * Concrete class for the processing binding; it only forwards the component and root, so all view
 * lookup happens in the parent constructors.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_satoshi_verify_processing (trading module): its views are in [LayoutSatoshiVerifyProcessingBinding]. */
public class LayoutSatoshiVerifyProcessingBindingImpl extends LayoutSatoshiVerifyProcessingBinding {

    public LayoutSatoshiVerifyProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
