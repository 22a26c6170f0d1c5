/*
 * Concrete form of the Zilliqa signing binding; it forwards the component and root unchanged,
 * leaving lookups and the shown hook to the parent classes.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_satoshi_zilliqa_signing_method (trading module): its views are in [LayoutSatoshiZilliqaSigningMethodBinding]. */
public class LayoutSatoshiZilliqaSigningMethodBindingImpl extends LayoutSatoshiZilliqaSigningMethodBinding {

    public LayoutSatoshiZilliqaSigningMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
