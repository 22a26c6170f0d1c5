package com.valvirio.android;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of item_general_error under the name the module mapper creates it by. */
public class ItemGeneralErrorBinding extends GeneralErrorBinding {
    public ItemGeneralErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
