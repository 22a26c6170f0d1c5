/*
 * Binding of a layout with no views to look up: the constructor only passes the root to the base
 * class, and inflate creates it from fragment_address_book_start_destination.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_address_book_start_destination (none: it only routes). */
public abstract class AddressBookStartDestinationFragmentBinding extends TradingBinding {


    protected AddressBookStartDestinationFragmentBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);

    }

    @NonNull
    public static AddressBookStartDestinationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is added to the given parent only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_address_book_start_destination, root, attachToRoot);
    }
}
