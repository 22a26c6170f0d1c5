/*
 * Holds the receive screen's back button, title, QR image and the frame that hosts a child view.
 * Each one is looked up by id once from the root.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_receive_address (a coin's receiving addresses). */
public abstract class ReceiveAddressBinding extends TradingBinding {
    public final ImageView btBack;
    public final TextView title;
    public final ImageView qrCode;
    /**
     * The frame where callers place a child view.
     */
    public final FrameLayout childContainer;

    protected ReceiveAddressBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        btBack = root.findViewById(R.id.btBack);
        title = root.findViewById(R.id.title);
        qrCode = root.findViewById(R.id.qrCode);
        // A null result means the layout has no view with that id.
        childContainer = root.findViewById(R.id.childContainer);
    }
}
