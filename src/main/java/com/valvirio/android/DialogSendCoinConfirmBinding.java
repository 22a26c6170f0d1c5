/*
 * Shows a drafted coin send for confirmation. The constructor finds six text views by id, and
 * setViewModel stores the send state and requests a rebind. executeBindings then formats the
 * amount, address, fee and received amount into four of those views from string resources, with
 * every number passing through plain.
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

/** Views of dialog_send_coin_confirm: the drafted send (amount, address, network fee, what arrives), cancel and proceed. */
public abstract class DialogSendCoinConfirmBinding extends TradingBinding {
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvFee;
    public final android.widget.TextView tvReceive;
    public final android.widget.TextView btnCancel;
    public final android.widget.TextView btnProceed;

    protected DialogSendCoinConfirmBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvFee = root.findViewById(R.id.tvFee);
        tvReceive = root.findViewById(R.id.tvReceive);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnProceed = root.findViewById(R.id.btnProceed);
    }

    @Nullable
    protected WithdrawProcessingState mViewModel;

    public void setViewModel(@Nullable WithdrawProcessingState viewModel) {
        mViewModel = viewModel;
        // requestRebind alone is enough here, because hasPendingBindings turns true through the
        // stored model and no dirty flag exists.
        requestRebind();
    }

    @Nullable
    public WithdrawProcessingState getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // This reports pending work whenever a view model is held, not only after setViewModel.
        return mViewModel != null;
    }

    @Override
    protected void executeBindings() {
        WithdrawProcessingState send = mViewModel;
        // With no view model, the texts keep whatever they showed before.
        if (send == null) return;
        android.content.Context context = getRoot().getContext();
        // A null currency becomes an empty string before it goes into the formats.
        String coin = send.getCurrency() == null ? "" : send.getCurrency();
        tvAmount.setText(context.getString(R.string.send_text_confirm_amount, plain(send.getAmount()), coin));
        tvAddress.setText(context.getString(R.string.send_text_confirm_address, send.getAddress()));
        // The fee is joined to the coin here and passed as one argument. The amount lines instead
        // pass the number and the coin separately.
        tvFee.setText(context.getString(R.string.send_text_network_fee, plain(send.getFee()) + " " + coin));
        tvReceive.setText(context.getString(R.string.send_text_confirm_receive, plain(send.getAmountReceived()), coin));
    }

    private static String plain(@Nullable java.math.BigDecimal value) {
        // For example, 1.2500 gives "1.25", 1E+3 gives "1000" rather than "1E+3", and null gives
        // "0".
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    @NonNull
    public static DialogSendCoinConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_send_coin_confirm, root, attachToRoot);
    }
}
