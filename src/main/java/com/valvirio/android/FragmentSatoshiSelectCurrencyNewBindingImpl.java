/*
 * Instantiable binding for fragment_satoshi_select_currency_new. It has no fields or overrides of
 * its own; its constructor hands the component and root view to the abstract parent.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of fragment_satoshi_select_currency_new (trading module): its views are in [FragmentSatoshiSelectCurrencyNewBinding]. */
public class FragmentSatoshiSelectCurrencyNewBindingImpl extends FragmentSatoshiSelectCurrencyNewBinding {

    /**
     * The root must hold the views the parent finds by id.
     */
    public FragmentSatoshiSelectCurrencyNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
