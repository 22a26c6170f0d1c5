package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_non_refundable (trading module): its views are in [DialogNonRefundableBinding]. */
public class DialogNonRefundableBindingImpl extends DialogNonRefundableBinding {

    public DialogNonRefundableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
