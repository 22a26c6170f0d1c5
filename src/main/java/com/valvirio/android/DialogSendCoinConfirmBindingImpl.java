package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_send_coin_confirm (trading module): its views are in [DialogSendCoinConfirmBinding]. */
public class DialogSendCoinConfirmBindingImpl extends DialogSendCoinConfirmBinding {

    public DialogSendCoinConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
