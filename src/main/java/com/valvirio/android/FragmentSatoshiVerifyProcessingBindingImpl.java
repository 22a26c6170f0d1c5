/*
 * Instantiable binding for fragment_satoshi_verify_processing. It passes the binding component and
 * root view to the abstract parent, which finds the views and holds the data.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_satoshi_verify_processing (trading module): its views are in [FragmentSatoshiVerifyProcessingBinding]. */
public class FragmentSatoshiVerifyProcessingBindingImpl extends FragmentSatoshiVerifyProcessingBinding {

    /**
     * The component may be null, and the root must hold the ids the parent looks up.
     */
    public FragmentSatoshiVerifyProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
