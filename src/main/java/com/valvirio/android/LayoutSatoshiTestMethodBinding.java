/*
 * Adds a travel-rule text view to the shared satoshi method binding and answers the parent's shown
 * hook with the view model's instruction flag.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.valvirio.android.trading.SatoshiMethodBinding;
import com.valvirio.trading.R;

/** Views of layout_satoshi_test_method: the satoshi test's row and the amount it asks for. */
public abstract class LayoutSatoshiTestMethodBinding extends SatoshiMethodBinding {
    public final TextView tvTravelRule;

    protected LayoutSatoshiTestMethodBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // This lookup runs after the parent constructor returns, so the parent's constructor still
        // sees this field unset.
        tvTravelRule = root.findViewById(R.id.tvTravelRule);
    }

    @Override
    protected LiveData<Boolean> shown(InstructionViewModel viewModel) {
        return viewModel.isShowInstruction();
    }
}
