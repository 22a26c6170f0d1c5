package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of activity_usd_bank (trading module): its layout holds no view that the code looks up or binds yet. */
public class ActivityUsdBankBindingImpl extends TradingBinding {

    public ActivityUsdBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
