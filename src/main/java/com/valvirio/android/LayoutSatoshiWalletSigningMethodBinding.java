/*
 * Adds no views to the shared satoshi method binding; it only answers the parent's shown hook.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.valvirio.android.trading.SatoshiMethodBinding;

/** Views of layout_satoshi_wallet_signing_method: the row of wallet signing. */
public abstract class LayoutSatoshiWalletSigningMethodBinding extends SatoshiMethodBinding {

    protected LayoutSatoshiWalletSigningMethodBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected LiveData<Boolean> shown(InstructionViewModel viewModel) {
        // Hands back the view model's signing-explainer LiveData object itself, with no mapping
        // applied.
        return viewModel.isShowSigningExplainer();
    }
}
