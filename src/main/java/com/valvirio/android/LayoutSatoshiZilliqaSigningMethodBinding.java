/*
 * Contributes no views of its own to the shared satoshi method binding and only answers its shown
 * hook.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.valvirio.android.trading.SatoshiMethodBinding;

/** Views of layout_satoshi_zilliqa_signing_method: the row of ZilPay signing (Zilliqa addresses). */
public abstract class LayoutSatoshiZilliqaSigningMethodBinding extends SatoshiMethodBinding {

    protected LayoutSatoshiZilliqaSigningMethodBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected LiveData<Boolean> shown(InstructionViewModel viewModel) {
        // Returns the same signing-explainer LiveData as the wallet signing binding, so both rows
        // follow one view-model flag.
        return viewModel.isShowSigningExplainer();
    }
}
