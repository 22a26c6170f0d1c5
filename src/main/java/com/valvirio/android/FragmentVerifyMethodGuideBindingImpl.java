/*
 * Concrete binding that adds no state or overrides; its constructor only forwards the component
 * and root upward, where the four views are looked up.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_verify_method_guide (trading module): its views are in [FragmentVerifyMethodGuideBinding]. */
public class FragmentVerifyMethodGuideBindingImpl extends FragmentVerifyMethodGuideBinding {

    public FragmentVerifyMethodGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
