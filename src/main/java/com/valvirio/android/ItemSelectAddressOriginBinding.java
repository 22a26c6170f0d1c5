/*
 * Treats the root of item_select_address_origin as its single TextView and exposes it as tvName,
 * with no variables, observed fields or pending work.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_select_address_origin: one place an address can be (an exchange, a kind of wallet); selected when chosen. */
public class ItemSelectAddressOriginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;


    public ItemSelectAddressOriginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The cast assumes the layout's root view is itself a TextView; any other root class
        // throws ClassCastException during construction.
        tvName = (android.widget.TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returning false makes a scheduled rebind skip executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
