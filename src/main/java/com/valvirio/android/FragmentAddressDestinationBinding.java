package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_address_destination: the note on why it is asked and the two kinds of place an address can be. */
public abstract class FragmentAddressDestinationBinding extends TradingBinding {
    public final TextView tvWarning;
    public final TextView tvPersonal;
    public final TextView tvExchange;

    protected FragmentAddressDestinationBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvWarning = root.findViewById(R.id.tvWarning);
        tvPersonal = root.findViewById(R.id.tvPersonal);
        tvExchange = root.findViewById(R.id.tvExchange);
    }
}
