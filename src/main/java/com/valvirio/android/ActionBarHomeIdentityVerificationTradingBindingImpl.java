package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of action_bar_home_identity_verification_trading (trading module): its layout holds no view that the code looks up or binds yet. */
public class ActionBarHomeIdentityVerificationTradingBindingImpl extends TradingBinding {

    public ActionBarHomeIdentityVerificationTradingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
