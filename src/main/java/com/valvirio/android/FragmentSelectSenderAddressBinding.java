package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_select_sender_address: the addresses a received transfer came from, one row each. */
public abstract class FragmentSelectSenderAddressBinding extends TradingBinding {
    public final LinearLayout llAddresses;

    protected FragmentSelectSenderAddressBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        llAddresses = root.findViewById(R.id.llAddresses);
    }
}
