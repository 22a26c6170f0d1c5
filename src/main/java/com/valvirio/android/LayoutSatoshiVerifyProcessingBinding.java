/*
 * Looks up three views from the inflated root once, after TradingBinding's constructor has run. It
 * exposes them as public final fields and adds no binding logic of its own.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of layout_satoshi_verify_processing: the test is waiting for the user's transfer. */
public abstract class LayoutSatoshiVerifyProcessingBinding extends TradingBinding {
    public final View clMain;
    public final ImageView imgProcessing;
    public final TextView tvProcessingContent;

    protected LayoutSatoshiVerifyProcessingBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById searches root and its descendants, so these ids must sit in that tree.
        clMain = root.findViewById(R.id.clMain);
        imgProcessing = root.findViewById(R.id.imgProcessing);
        tvProcessingContent = root.findViewById(R.id.tvProcessingContent);
    }
}
