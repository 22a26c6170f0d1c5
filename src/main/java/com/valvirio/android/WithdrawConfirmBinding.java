/*
 * Declares the five views of the withdrawal confirmation dialog for data binding. The constructor
 * sets each final field once. The concrete subclass returned by inflate implements
 * setWithdrawArgs, and getWithdrawArgs reads back mWithdrawArgs.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The withdrawal to confirm: where to, amount, fee and what arrives. */
public abstract class WithdrawConfirmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvWithdrawTo;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvFee;
    @NonNull
    public final android.widget.TextView tvReceive;
    @NonNull
    public final android.widget.Button btnProceed;
    /**
     * Null until setWithdrawArgs is called. It is protected so the concrete binding can store the
     * arguments here.
     */
    @Nullable
    protected com.valvirio.android.WithdrawConfirmArgs mWithdrawArgs;

    protected WithdrawConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvWithdrawTo
        , android.widget.TextView tvAmount
        , android.widget.TextView tvFee
        , android.widget.TextView tvReceive
        , android.widget.Button btnProceed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWithdrawTo = tvWithdrawTo;
        this.tvAmount = tvAmount;
        this.tvFee = tvFee;
        this.tvReceive = tvReceive;
        this.btnProceed = btnProceed;
    }

    public abstract void setWithdrawArgs(@Nullable com.valvirio.android.WithdrawConfirmArgs withdrawArgs);

    @Nullable
    public com.valvirio.android.WithdrawConfirmArgs getWithdrawArgs() {
        return mWithdrawArgs;
    }

    @NonNull
    public static WithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_withdraw_confirm from the wallet module's resources. With attachToRoot
        // false, root only lends its layout parameters.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.dialog_withdraw_confirm, root, attachToRoot);
    }
}
