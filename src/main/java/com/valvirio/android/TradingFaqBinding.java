/*
 * Binds the one text view of the dialog that explains a coin-detail figure. The view is looked up
 * by id once, at construction, and TradingActivityDialogBindingImpl extends this type.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of trading_activity_dialog: the explanation of a coin-detail figure. */
public abstract class TradingFaqBinding extends TradingBinding {
    public final TextView guideText;

    protected TradingFaqBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        guideText = root.findViewById(R.id.guideText);
    }
}
