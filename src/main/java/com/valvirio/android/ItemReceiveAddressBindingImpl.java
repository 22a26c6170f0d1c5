package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of item_receive_address (trading module): its layout holds no view that the code looks up or binds yet. */
public class ItemReceiveAddressBindingImpl extends TradingBinding {

    public ItemReceiveAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
