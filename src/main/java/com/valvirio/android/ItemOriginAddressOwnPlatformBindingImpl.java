package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of item_origin_address_coin_ha_ko (trading module): its layout holds no view that the code looks up or binds yet. */
public class ItemOriginAddressOwnPlatformBindingImpl extends TradingBinding {

    public ItemOriginAddressOwnPlatformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
