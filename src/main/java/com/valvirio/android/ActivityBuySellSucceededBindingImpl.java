package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of activity_buy_sell_succeeded (trading module): its layout holds no view that the code looks up or binds yet. */
public class ActivityBuySellSucceededBindingImpl extends TradingBinding {

    public ActivityBuySellSucceededBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
