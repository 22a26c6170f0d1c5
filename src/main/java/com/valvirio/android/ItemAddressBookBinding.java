/*
 * Holds the label, currency, address and status text views of item_address_book. The constructor
 * looks up each view with findViewById on the root, tags the root and requests a rebind, and
 * inflate builds the layout through DataBindingUtil. No dirty flag is kept, so hasPendingBindings
 * answers false and executeBindings has no work.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_address_book: an address of the address book (name, coin and network, address, travel-rule state). */
public class ItemAddressBookBinding extends ViewDataBinding {
    public final android.widget.TextView tvLabel;
    public final android.widget.TextView tvCurrency;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvStatus;

    public ItemAddressBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById searches the root and its descendants and returns null when no view has the
        // id, so any of these four fields can be null.
        tvLabel = root.findViewById(com.valvirio.R.id.tvLabel);
        tvCurrency = root.findViewById(com.valvirio.R.id.tvCurrency);
        tvAddress = root.findViewById(com.valvirio.R.id.tvAddress);
        tvStatus = root.findViewById(com.valvirio.R.id.tvStatus);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valvirio.R.layout.item_address_book, root, attachToRoot);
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
