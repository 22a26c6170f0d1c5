package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of trading_activity_dialog; the dialog sets its text itself. */
public class TradingActivityDialogBindingImpl extends TradingFaqBinding {

    public TradingActivityDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
