/*
 * Holds the views of the coin action dialog: the coin's icon, name, balance and equivalent value,
 * then a button and a description for each of Buy, Sell, Swap and Recurring buy. Each view is
 * looked up by id once, in the constructor, from the inflated root. Code that fills the dialog
 * then reads these final fields instead of searching the view tree again.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of trading_action_dialog: the coin's balance and its Buy / Sell / Swap / Recurring buy actions. */
public abstract class TradingActionDialogBinding extends TradingBinding {
    public final ImageView ivCoin;
    public final TextView coinNameText;
    public final TextView cryptoCurrencyText;
    public final TextView balanceText;
    public final TextView equivalentText;
    public final TextView approximateBuyButton;
    public final TextView tvBuyDescription;
    public final TextView sellButton;
    public final TextView tvSellDescription;
    public final TextView swapButton;
    public final TextView tvSwapDescription;
    public final TextView recurringBuyButton;
    public final TextView recurringBuyTag;
    public final TextView recurringBuyDescription;

    /**
     * Each lookup searches root and its descendants. The superclass constructor runs first, so the
     * root is set up before any field is filled. If the layout has no view with an id, that field
     * is null.
     */
    protected TradingActionDialogBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivCoin = root.findViewById(R.id.ivCoin);
        coinNameText = root.findViewById(R.id.coinNameText);
        cryptoCurrencyText = root.findViewById(R.id.cryptoCurrencyText);
        balanceText = root.findViewById(R.id.balanceText);
        equivalentText = root.findViewById(R.id.equivalentText);
        approximateBuyButton = root.findViewById(R.id.approximateBuyButton);
        tvBuyDescription = root.findViewById(R.id.tvBuyDescription);
        sellButton = root.findViewById(R.id.sellButton);
        tvSellDescription = root.findViewById(R.id.tvSellDescription);
        swapButton = root.findViewById(R.id.swapButton);
        tvSwapDescription = root.findViewById(R.id.tvSwapDescription);
        // The recurring-buy row has a tag view besides its button and description.
        recurringBuyButton = root.findViewById(R.id.recurringBuyButton);
        recurringBuyTag = root.findViewById(R.id.recurringBuyTag);
        recurringBuyDescription = root.findViewById(R.id.recurringBuyDescription);
    }
}
