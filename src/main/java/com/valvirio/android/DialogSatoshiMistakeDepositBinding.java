/*
 * Looks up the dialog's two text views by id under the root at construction and keeps them as
 * public final fields. Nothing is bound to them.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of dialog_satoshi_mistake_deposit: a wrong satoshi-test transfer, tried again or refunded through support. */
public abstract class DialogSatoshiMistakeDepositBinding extends TradingBinding {
    public final TextView txtTryAgainClick;
    public final TextView txtContactSupportClick;

    protected DialogSatoshiMistakeDepositBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Either field is null if the layout has no view with that id.
        txtTryAgainClick = root.findViewById(R.id.txtTryAgainClick);
        txtContactSupportClick = root.findViewById(R.id.txtContactSupportClick);
    }
}
