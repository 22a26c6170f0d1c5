/*
 * Instantiable binding for fragment_satoshi_verify_result. It adds nothing; its constructor
 * forwards to the abstract parent, which binds the included layouts.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_satoshi_verify_result (trading module): its views are in [FragmentSatoshiVerifyResultBinding]. */
public class FragmentSatoshiVerifyResultBindingImpl extends FragmentSatoshiVerifyResultBinding {

    /**
     * The component may be null, and the root must contain layoutVerify and layoutSuccess.
     */
    public FragmentSatoshiVerifyResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
