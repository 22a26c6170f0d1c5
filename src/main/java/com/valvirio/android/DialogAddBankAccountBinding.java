package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_add_bank_account: its layout holds no view that the code looks up or binds yet. */
public abstract class DialogAddBankAccountBinding extends ViewDataBinding {

    protected DialogAddBankAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
