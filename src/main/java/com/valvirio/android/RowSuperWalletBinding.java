/*
 * Gives a wallet coin row its ticker, balance and fiat balance text views, which a subclass passes
 * in after mapping them. inflate builds the row from the wallet module's row_super_wallet layout
 * through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A coin of the wallet: its amount and value. */
public abstract class RowSuperWalletBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTicker;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvFiatBalance;

    /**
     * The views arrive as arguments instead of by id lookup, so the subclass decides how they are
     * found. _localFieldCount goes straight to ViewDataBinding.
     */
    protected RowSuperWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTicker
        , android.widget.TextView tvBalance
        , android.widget.TextView tvFiatBalance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTicker = tvTicker;
        this.tvBalance = tvBalance;
        this.tvFiatBalance = tvFiatBalance;
    }

    @NonNull
    public static RowSuperWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.row_super_wallet, root, attachToRoot);
    }
}
