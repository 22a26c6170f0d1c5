/*
 * Declares the binding for the bank withdrawal info layout: five text views for bank name, account
 * number, amount, fee and amount received, plus the WithdrawConfirmArgs they show. inflate asks
 * DataBindingUtil for the binding of that layout. The views are handed in once by the subclass
 * constructor and stay fixed. setWithdrawal is left to the subclass, which stores the args and
 * schedules a redraw.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The withdrawal being confirmed. */
public abstract class LayoutWithdrawInfoViaBankBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvFee;
    @NonNull
    public final android.widget.TextView tvReceive;
    /**
     * Written by the implementation's setWithdrawal and returned as is by getWithdrawal; null
     * until set.
     */
    @Nullable
    protected com.valvirio.android.WithdrawConfirmArgs mWithdrawal;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The views are stored in the order given,
     * which the implementation fills from its id map.
     */
    protected LayoutWithdrawInfoViaBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBankName
        , android.widget.TextView tvAccountNumber
        , android.widget.TextView tvAmount
        , android.widget.TextView tvFee
        , android.widget.TextView tvReceive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBankName = tvBankName;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAmount = tvAmount;
        this.tvFee = tvFee;
        this.tvReceive = tvReceive;
    }

    public abstract void setWithdrawal(@Nullable com.valvirio.android.WithdrawConfirmArgs withdrawal);

    @Nullable
    public com.valvirio.android.WithdrawConfirmArgs getWithdrawal() {
        return mWithdrawal;
    }

    @NonNull
    public static LayoutWithdrawInfoViaBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root and attachToRoot false, the layout is inflated without being attached
        // to a parent.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.layout_withdraw_info_via_bank, root, attachToRoot);
    }
}
