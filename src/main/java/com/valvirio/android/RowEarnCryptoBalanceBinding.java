/*
 * Gives a balance row's currency and amount text views as public final fields. The mapper's
 * concrete subclass passes them in, and inflate builds the row from the wallet module's
 * row_earn_crypto_balance layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A balance: its currency and amount. */
public abstract class RowEarnCryptoBalanceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCurrency;
    @NonNull
    public final android.widget.TextView tvBalance;

    /**
     * The views arrive in the order currency, then balance. Both are TextViews, so swapping them
     * in a call still compiles but puts each text in the other's place.
     */
    protected RowEarnCryptoBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCurrency
        , android.widget.TextView tvBalance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCurrency = tvCurrency;
        this.tvBalance = tvBalance;
    }

    @NonNull
    public static RowEarnCryptoBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.row_earn_crypto_balance, root, attachToRoot);
    }
}
