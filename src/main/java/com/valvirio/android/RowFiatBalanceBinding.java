/*
 * Gives typed, final access to a fiat balance row's views: the currency and balance texts and the
 * deposit and withdraw buttons. The concrete subclass passes them in through the constructor, and
 * inflate builds the row from the wallet module's row_fiat_balance layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A fiat wallet: its cash and its deposit and withdraw buttons. */
public abstract class RowFiatBalanceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCurrency;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.Button btnDeposit;
    @NonNull
    public final android.widget.Button btnWithdraw;

    /**
     * The order is tvCurrency, tvBalance, btnDeposit, btnWithdraw. The two texts share a type, as
     * do the two buttons, so swapping within a pair still compiles but wires the wrong view.
     */
    protected RowFiatBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCurrency
        , android.widget.TextView tvBalance
        , android.widget.Button btnDeposit
        , android.widget.Button btnWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCurrency = tvCurrency;
        this.tvBalance = tvBalance;
        this.btnDeposit = btnDeposit;
        this.btnWithdraw = btnWithdraw;
    }

    @NonNull
    public static RowFiatBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.row_fiat_balance, root, attachToRoot);
    }
}
