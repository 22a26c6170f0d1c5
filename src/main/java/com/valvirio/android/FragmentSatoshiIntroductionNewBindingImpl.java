/*
 * Instantiable binding for fragment_satoshi_introduction_new. It adds nothing of its own; the
 * parent constructor does all the lookups and child binding.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_satoshi_introduction_new (trading module): its views are in [FragmentSatoshiIntroductionNewBinding]. */
public class FragmentSatoshiIntroductionNewBindingImpl extends FragmentSatoshiIntroductionNewBinding {

    /**
     * The binding component may be null. The root must contain every id the parent looks up.
     */
    public FragmentSatoshiIntroductionNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
