package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of fragment_satoshi_introduction_new (trading module): its layout holds no view that the code looks up or binds yet. */
public class FragmentSatoshiIntroductionNewBindingImpl extends TradingBinding {

    public FragmentSatoshiIntroductionNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
