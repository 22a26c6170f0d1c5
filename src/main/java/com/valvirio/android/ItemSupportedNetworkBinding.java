/*
 * Base for the network chip row. The constructor finds the Chip by R.id.tvValue under the root,
 * and inflate builds the layout through DataBindingUtil, which returns the binding subclass
 * registered for that layout.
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

/** Views of item_supported_network (one network chip). */
public abstract class ItemSupportedNetworkBinding extends TradingBinding {
    public final com.google.android.material.chip.Chip tvValue;

    protected ItemSupportedNetworkBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null if the layout has no tvValue, so this field is not guaranteed
        // to be non-null.
        tvValue = root.findViewById(R.id.tvValue);
    }

    @NonNull
    public static ItemSupportedNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_supported_network, root, attachToRoot);
    }
}
