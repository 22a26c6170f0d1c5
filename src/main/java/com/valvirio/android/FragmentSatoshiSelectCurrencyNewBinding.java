/*
 * Looks up the coin-choice screen's views by id once, at construction, and keeps them as final
 * fields that the fragment fills and listens on. Only the subtitle is written by this class, and
 * it goes straight into its TextView. setViewModel just stores the model: nothing here reads
 * mViewModel, so setting it changes no view and requests no rebind.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_satoshi_select_currency_new (the satoshi test's coin choice). */
public abstract class FragmentSatoshiSelectCurrencyNewBinding extends TradingBinding {
    public final ImageView imgBack;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ImageView imgSatoshiTestGuide;
    /**
     * Held as a plain View, so callers can set click listeners or visibility on it but cannot make
     * layout-specific calls.
     */
    public final View rlSelectCurrencyList;
    public final ImageView imgCurrency;
    public final TextView tvCurrencyName;
    public final TextView tvCurrencyCode;
    public final ImageView imgIconDown;
    public final TextView tvNetwork;
    public final TextView tvNetworkFee;
    public final Button btnNext;
    @Nullable
    protected InstructionViewModel mViewModel;

    protected FragmentSatoshiSelectCurrencyNewBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.imgBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
        imgSatoshiTestGuide = root.findViewById(R.id.imgSatoshiTestGuide);
        rlSelectCurrencyList = root.findViewById(R.id.rlSelectCurrencyList);
        imgCurrency = root.findViewById(R.id.imgCurrency);
        tvCurrencyName = root.findViewById(R.id.tvCurrencyName);
        tvCurrencyCode = root.findViewById(R.id.tvCurrencyCode);
        imgIconDown = root.findViewById(R.id.imgIconDown);
        tvNetwork = root.findViewById(R.id.tvNetwork);
        tvNetworkFee = root.findViewById(R.id.tvNetworkFee);
        btnNext = root.findViewById(R.id.btnNext);
    }

    /** The label of the address under test, under its title. */
    public void setSubtitle(@Nullable String subtitle) {
        // The text is applied at once rather than on a later rebind, and a null subtitle shows as
        // empty text.
        tvSubtitle.setText(subtitle);
    }

    public void setViewModel(@Nullable InstructionViewModel viewModel) {
        // The model is only stored; no view reads it and no rebind is scheduled.
        mViewModel = viewModel;
    }
}
