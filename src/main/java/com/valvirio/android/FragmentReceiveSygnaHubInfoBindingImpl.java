package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of fragment_receive_sygna_hub_info (trading module): its layout holds no view that the code looks up or binds yet. */
public class FragmentReceiveSygnaHubInfoBindingImpl extends TradingBinding {

    public FragmentReceiveSygnaHubInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
