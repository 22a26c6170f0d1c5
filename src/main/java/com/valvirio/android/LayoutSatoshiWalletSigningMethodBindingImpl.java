/*
 * Concrete form of the wallet signing binding; its constructor only forwards its arguments, so
 * view lookup and the shown hook come from the parent classes.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_satoshi_wallet_signing_method (trading module): its views are in [LayoutSatoshiWalletSigningMethodBinding]. */
public class LayoutSatoshiWalletSigningMethodBindingImpl extends LayoutSatoshiWalletSigningMethodBinding {

    public LayoutSatoshiWalletSigningMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
