package com.valvirio.android;

import android.view.View;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;

/** Views of fragment_origin_address_parent: the sheet that holds the list of places an address can be. */
public abstract class FragmentOriginAddressParentBinding extends TradingBinding {
    public final View flOrigins;

    protected FragmentOriginAddressParentBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        flOrigins = root;
    }
}
