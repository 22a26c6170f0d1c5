package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of item_supported_network (trading module): binds nothing; its views are in [ItemSupportedNetworkBinding]. */
public class ItemSupportedNetworkBindingImpl extends ItemSupportedNetworkBinding {

    public ItemSupportedNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
