package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of layout_send_coin_info (trading module): its layout holds no view that the code looks up or binds yet. */
public class LayoutSendCoinInfoBindingImpl extends TradingBinding {

    public LayoutSendCoinInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
