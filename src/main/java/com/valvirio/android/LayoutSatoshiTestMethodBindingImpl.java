package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_satoshi_test_method (trading module): its views are in [LayoutSatoshiTestMethodBinding]. */
public class LayoutSatoshiTestMethodBindingImpl extends LayoutSatoshiTestMethodBinding {

    public LayoutSatoshiTestMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
