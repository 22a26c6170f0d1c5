package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_refundable (trading module): its views are in [DialogRefundableBinding]. */
public class DialogRefundableBindingImpl extends DialogRefundableBinding {

    public DialogRefundableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
