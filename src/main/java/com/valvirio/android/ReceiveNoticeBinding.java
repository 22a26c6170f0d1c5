/*
 * Holds the three views of the receive notice: the note about multiple addresses, the group
 * wrapped around it and the policy text. The constructor finds them by id once. inflate builds the
 * binding through DataBindingUtil for that layout.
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

/** Views of view_receive_notice (the notes on receiving a coin). */
public abstract class ReceiveNoticeBinding extends TradingBinding {
    public final android.widget.TextView tvMultipleAddressesNotSupported;
    /**
     * Plain View, so only View members such as visibility apply to it.
     */
    public final android.view.View groupMultipleAddressesNotSupported;
    public final android.widget.TextView tvAgreeingPolicy;

    /**
     * A lookup gives null when the layout has no view with that id.
     */
    protected ReceiveNoticeBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvMultipleAddressesNotSupported = root.findViewById(R.id.tvMultipleAddressesNotSupported);
        groupMultipleAddressesNotSupported = root.findViewById(R.id.groupMultipleAddressesNotSupported);
        tvAgreeingPolicy = root.findViewById(R.id.tvAgreeingPolicy);
    }

    @NonNull
    public static ReceiveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding can be attached to a parent or left detached.
        return DataBindingUtil.inflate(inflater, R.layout.view_receive_notice, root, attachToRoot);
    }
}
