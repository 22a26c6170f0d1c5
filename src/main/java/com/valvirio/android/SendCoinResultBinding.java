/*
 * Gives typed access to the send-result layout's title, transaction hash text and two buttons, and
 * to the WithdrawProcessingState shown there. A concrete subclass passes the views through the
 * constructor and implements setResultData. The static inflate method builds the binding from the
 * layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The result of a coin sent. */
public abstract class SendCoinResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView txtTransactionHashValue;
    @NonNull
    public final android.widget.Button btnBackOrTryAgain;
    @NonNull
    public final android.widget.Button btnBackToWallet;
    /**
     * Holds the result last handed to the binding; getResultData returns it and may return null.
     */
    @Nullable
    protected com.valvirio.android.WithdrawProcessingState mResultData;

    protected SendCoinResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.TextView txtTransactionHashValue
        , android.widget.Button btnBackOrTryAgain
        , android.widget.Button btnBackToWallet) {
        // The local field count tells ViewDataBinding how many observable fields it has to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.txtTransactionHashValue = txtTransactionHashValue;
        this.btnBackOrTryAgain = btnBackOrTryAgain;
        this.btnBackToWallet = btnBackToWallet;
    }

    public abstract void setResultData(@Nullable com.valvirio.android.WithdrawProcessingState resultData);

    @Nullable
    public com.valvirio.android.WithdrawProcessingState getResultData() {
        return mResultData;
    }

    @NonNull
    public static SendCoinResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the concrete binding registered for fragment_send_coin_result,
        // and the generic return type hands it back as this class.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_send_coin_result, root, attachToRoot);
    }
}
