/*
 * Instantiable binding for fragment_satoshi_deposit_new. It adds no fields or overrides; its
 * constructor passes the binding component and root view straight to the abstract parent.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of fragment_satoshi_deposit_new (trading module): its views are in [FragmentSatoshiDepositNewBinding]. */
public class FragmentSatoshiDepositNewBindingImpl extends FragmentSatoshiDepositNewBinding {

    /**
     * The component may be null, and the root must be the inflated layout's root view.
     */
    public FragmentSatoshiDepositNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
