/*
 * Finds the three origin-screen views by id in the root view at construction, and keeps them as
 * final fields for the fragment to fill.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_select_address_origin: the places an address can be, one row each. */
public abstract class FragmentSelectAddressOriginBinding extends TradingBinding {
    public final TextView tvTitle;
    public final TextView tvWarning;
    /**
     * Rows are added to this container by the caller; this class only finds it.
     */
    public final LinearLayout llOrigins;

    protected FragmentSelectAddressOriginBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvWarning = root.findViewById(R.id.tvWarning);
        llOrigins = root.findViewById(R.id.llOrigins);
    }
}
