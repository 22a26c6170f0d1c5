package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_send_coin (trading module): its views are in [SendCoinBinding]. */
public class FragmentSendCoinBindingImpl extends SendCoinBinding {

    public FragmentSendCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
