/*
 * Abstract binding for a currency row made of an icon and name, symbol, balance and exchanged
 * balance text views. A concrete subclass hands all five views in through the protected
 * constructor. inflate delegates to DataBindingUtil for item_remaining_fund from the account
 * module's resources.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of item_remaining_fund: one currency still held. */
public abstract class ItemFundBalanceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCurrency;
    @NonNull
    public final android.widget.TextView tvCurrencyName;
    @NonNull
    public final android.widget.TextView tvSymbol;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvExchangeBalance;

    /**
     * Takes views that have already been found. _localFieldCount goes to the base class as the
     * number of observable slots.
     */
    protected ItemFundBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCurrency
        , android.widget.TextView tvCurrencyName
        , android.widget.TextView tvSymbol
        , android.widget.TextView tvBalance
        , android.widget.TextView tvExchangeBalance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCurrency = ivCurrency;
        this.tvCurrencyName = tvCurrencyName;
        this.tvSymbol = tvSymbol;
        this.tvBalance = tvBalance;
        this.tvExchangeBalance = tvExchangeBalance;
    }

    @NonNull
    public static ItemFundBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic return type lets the mapper's binding for item_remaining_fund be returned as
        // this type.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.item_remaining_fund, root, attachToRoot);
    }
}
