package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_verify_sender_info (trading module): its views are in [FragmentVerifySenderInfoBinding]. */
public class FragmentVerifySenderInfoBindingImpl extends FragmentVerifySenderInfoBinding {

    public FragmentVerifySenderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
