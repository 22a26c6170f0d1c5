/*
 * Exposes the root view of a sender address row as tvAddress. The layout's root is itself the
 * TextView, so no id lookup is made. Nothing is bound, so hasPendingBindings is always false and
 * invalidateAll only asks for a rebind that writes nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_sender_address: one address a received transfer came from; selected when it is the one chosen. */
public class ItemSenderAddressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAddress;

    public ItemSenderAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the inflated root is not a TextView.
        tvAddress = (android.widget.TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
