/*
 * Binds view_signa_hub through TradingBinding and exposes its Sygna Hub info text view.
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

/** Views of view_signa_hub (the Sygna Hub deposit link). */
public abstract class SignaHubBinding extends TradingBinding {
    public final android.widget.TextView tvSygnaHubInfo;

    protected SignaHubBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The view is looked up by id on the root rather than passed in, so it is null if the
        // inflated layout has no tvSygnaHubInfo.
        tvSygnaHubInfo = root.findViewById(R.id.tvSygnaHubInfo);
    }

    @NonNull
    public static SignaHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding registered for view_signa_hub, typed as this class.
        return DataBindingUtil.inflate(inflater, R.layout.view_signa_hub, root, attachToRoot);
    }
}
