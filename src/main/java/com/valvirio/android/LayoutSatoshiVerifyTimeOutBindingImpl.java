/*
 * Concrete form of the time-out binding; it forwards the component and root unchanged, so clMain
 * is found in the parent constructor.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_satoshi_verify_time_out (trading module): its views are in [LayoutSatoshiVerifyTimeOutBinding]. */
public class LayoutSatoshiVerifyTimeOutBindingImpl extends LayoutSatoshiVerifyTimeOutBinding {

    public LayoutSatoshiVerifyTimeOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
