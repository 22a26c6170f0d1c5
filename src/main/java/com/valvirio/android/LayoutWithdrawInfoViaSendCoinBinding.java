/*
 * Declares the binding for the coin-send withdrawal info layout: one address text view and the
 * WithdrawProcessingState it shows. inflate gets the binding of that layout from DataBindingUtil.
 * The view is fixed at construction. setWithdrawal is left to the subclass, which stores the state
 * and schedules a redraw.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The coin send being confirmed. */
public abstract class LayoutWithdrawInfoViaSendCoinBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAddress;
    /**
     * Null until setWithdrawal runs; getWithdrawal returns it as is.
     */
    @Nullable
    protected com.valvirio.android.WithdrawProcessingState mWithdrawal;

    protected LayoutWithdrawInfoViaSendCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddress = tvAddress;
    }

    public abstract void setWithdrawal(@Nullable com.valvirio.android.WithdrawProcessingState withdrawal);

    @Nullable
    public com.valvirio.android.WithdrawProcessingState getWithdrawal() {
        return mWithdrawal;
    }

    @NonNull
    public static LayoutWithdrawInfoViaSendCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a null root with attachToRoot false leaves the inflated view unattached.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.layout_withdraw_info_via_send_coin, root, attachToRoot);
    }
}
