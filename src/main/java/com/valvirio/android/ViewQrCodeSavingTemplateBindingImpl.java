package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of view_qr_code_saving_template (trading module): its layout holds no view that the code looks up or binds yet. */
public class ViewQrCodeSavingTemplateBindingImpl extends TradingBinding {

    public ViewQrCodeSavingTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0]);
    }
}
