/*
 * Concrete binding with no state or overrides of its own; it forwards the component and root so
 * the superclass can look up the two views.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_verify_sender_info_success (trading module): its views are in [FragmentVerifySenderInfoSuccessBinding]. */
public class FragmentVerifySenderInfoSuccessBindingImpl extends FragmentVerifySenderInfoSuccessBinding {

    public FragmentVerifySenderInfoSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
