/*
 * Looks up the address text, the create button and the address container of an
 * item_receive_address row by id, once, in the constructor, after TradingBinding's constructor has
 * run.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import android.widget.TextView;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Binding of item_receive_address (trading module): a coin's address(es) and the button that asks for one. */
public class ItemReceiveAddressBindingImpl extends TradingBinding {
    public final TextView tvAddress;
    public final TextView btCreate;
    public final android.widget.LinearLayout llAddresses;

    public ItemReceiveAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id that is absent from the inflated tree, and these
        // fields then keep that null.
        tvAddress = root.findViewById(R.id.tvAddress);
        btCreate = root.findViewById(R.id.btCreate);
        llAddresses = root.findViewById(R.id.llAddresses);
    }
}
