/*
 * Looks up the main container from the inflated root once, after TradingBinding's constructor
 * runs, and exposes it as a public final field; no other view is looked up.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of layout_satoshi_verify_success: the address is verified. */
public abstract class LayoutSatoshiVerifySuccessBinding extends TradingBinding {
    public final View clMain;

    protected LayoutSatoshiVerifySuccessBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        clMain = root.findViewById(R.id.clMain);

    }
}
