/*
 * Looks up the refund result's amount text and done button in the inflated root once, at
 * construction, and exposes them as fields.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_refund_transaction_result: a refund that was requested. */
public abstract class FragmentRefundTransactionResultBinding extends TradingBinding {
    public final TextView tvRefundAmount;
    public final Button btnDone;

    protected FragmentRefundTransactionResultBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById yields null when the layout lacks the id.
        tvRefundAmount = root.findViewById(R.id.tvRefundAmount);
        btnDone = root.findViewById(R.id.btnDone);
    }
}
