/*
 * Gives typed access to the message text and close button of the non-refundable dialog, found by
 * id in the trading module's resources; a missing id leaves its field null.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of dialog_non_refundable: a received transfer that can't be refunded, and why. */
public abstract class DialogNonRefundableBinding extends TradingBinding {
    public final TextView tvMessage;
    public final Button btnClose;

    protected DialogNonRefundableBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvMessage = root.findViewById(R.id.tvMessage);
        btnClose = root.findViewById(R.id.btnClose);
    }
}
