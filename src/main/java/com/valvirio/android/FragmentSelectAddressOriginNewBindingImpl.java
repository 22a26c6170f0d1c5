package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of fragment_select_address_origin_new (trading module): its layout holds no view that the code looks up or binds yet. */
public class FragmentSelectAddressOriginNewBindingImpl extends TradingBinding {

    public FragmentSelectAddressOriginNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
