package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_verify_method_guide (trading module): its views are in [ItemVerifyMethodGuideBinding]. */
public class ItemVerifyMethodGuideBindingImpl extends ItemVerifyMethodGuideBinding {

    public ItemVerifyMethodGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
