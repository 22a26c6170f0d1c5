package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of trading_action_dialog; the dialog fills its views itself. */
public class TradingActionDialogBindingImpl extends TradingActionDialogBinding {

    public TradingActionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
