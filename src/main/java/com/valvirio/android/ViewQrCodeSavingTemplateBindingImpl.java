package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of view_qr_code_saving_template (trading module): binds nothing; its views are in [QrCodeSavingTemplateBinding]. */
public class ViewQrCodeSavingTemplateBindingImpl extends QrCodeSavingTemplateBinding {

    public ViewQrCodeSavingTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0]);
    }
}
