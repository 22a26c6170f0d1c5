/*
 * Declares the typed view fields of the trading module's activity_buy_sell_succeeded. The concrete
 * binding that DataBindingUtil builds passes every view in through the protected constructor, and
 * each field is set once there. Callers use inflate, which names the layout and returns that
 * subclass typed as this class. The fields cover a one-coin layout and a two-image swap layout,
 * the amount, price, date, fee and total lines, the paying source, and the buttons leading on.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_buy_sell_succeeded: a filled order: what was bought, sold or swapped, what it cost, how it was paid, and the ways on. */
public abstract class ActivityBuySellSucceededBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tradeTitle;
    /**
     * The single-coin and swap layouts are separate views with their own images, so the screen can
     * show either one.
     */
    @NonNull
    public final android.view.View singleCoinLayout;
    @NonNull
    public final android.widget.ImageView tradeCoinImage;
    @NonNull
    public final android.view.View swapCoinLayout;
    @NonNull
    public final android.widget.ImageView sendCoinImage;
    @NonNull
    public final android.widget.ImageView receiveCoinImage;
    @NonNull
    public final android.widget.TextView tradeCoinAmount;
    @NonNull
    public final android.widget.TextView tradeCoinAmountDisplayedInUsd;
    @NonNull
    public final android.widget.TextView tradePriceTitle;
    @NonNull
    public final android.widget.TextView tradePriceAmount;
    @NonNull
    public final android.widget.TextView tradePrice;
    @NonNull
    public final android.widget.TextView tradePriceExtended;
    @NonNull
    public final android.widget.TextView tradeDateTime;
    @NonNull
    public final android.widget.TextView tradingPoint;
    @NonNull
    public final android.widget.TextView tradeFeesExtended;
    @NonNull
    public final android.widget.TextView feeOff;
    @NonNull
    public final android.widget.TextView totalAmount;
    /**
     * Several containers are typed as plain View, so only View methods reach them through these
     * fields.
     */
    @NonNull
    public final android.view.View rlPayWithCard;
    @NonNull
    public final android.widget.ImageView tradingFromIcon;
    @NonNull
    public final android.widget.TextView tradingFromName;
    @NonNull
    public final android.widget.ImageView imgGrabPay;
    @NonNull
    public final android.view.View cvEarn;
    /**
     * Typed as Button, so the views with these ids in the layout must be Buttons for the subclass
     * to pass them in.
     */
    @NonNull
    public final android.widget.Button btEarn;
    @NonNull
    public final android.widget.Button backToWalletButton;
    @NonNull
    public final android.widget.Button viewHistoryButton;

    /**
     * Parameter order must match the order the subclass passes views. Many neighbors share the
     * TextView type, so a reorder would silently swap views without a compile error.
     */
    protected ActivityBuySellSucceededBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tradeTitle
        , android.view.View singleCoinLayout
        , android.widget.ImageView tradeCoinImage
        , android.view.View swapCoinLayout
        , android.widget.ImageView sendCoinImage
        , android.widget.ImageView receiveCoinImage
        , android.widget.TextView tradeCoinAmount
        , android.widget.TextView tradeCoinAmountDisplayedInUsd
        , android.widget.TextView tradePriceTitle
        , android.widget.TextView tradePriceAmount
        , android.widget.TextView tradePrice
        , android.widget.TextView tradePriceExtended
        , android.widget.TextView tradeDateTime
        , android.widget.TextView tradingPoint
        , android.widget.TextView tradeFeesExtended
        , android.widget.TextView feeOff
        , android.widget.TextView totalAmount
        , android.view.View rlPayWithCard
        , android.widget.ImageView tradingFromIcon
        , android.widget.TextView tradingFromName
        , android.widget.ImageView imgGrabPay
        , android.view.View cvEarn
        , android.widget.Button btEarn
        , android.widget.Button backToWalletButton
        , android.widget.Button viewHistoryButton) {
        // _localFieldCount comes from the subclass and goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once, here in the constructor.
        this.tradeTitle = tradeTitle;
        this.singleCoinLayout = singleCoinLayout;
        this.tradeCoinImage = tradeCoinImage;
        this.swapCoinLayout = swapCoinLayout;
        this.sendCoinImage = sendCoinImage;
        this.receiveCoinImage = receiveCoinImage;
        this.tradeCoinAmount = tradeCoinAmount;
        this.tradeCoinAmountDisplayedInUsd = tradeCoinAmountDisplayedInUsd;
        this.tradePriceTitle = tradePriceTitle;
        this.tradePriceAmount = tradePriceAmount;
        this.tradePrice = tradePrice;
        this.tradePriceExtended = tradePriceExtended;
        this.tradeDateTime = tradeDateTime;
        this.tradingPoint = tradingPoint;
        this.tradeFeesExtended = tradeFeesExtended;
        this.feeOff = feeOff;
        this.totalAmount = totalAmount;
        this.rlPayWithCard = rlPayWithCard;
        this.tradingFromIcon = tradingFromIcon;
        this.tradingFromName = tradingFromName;
        this.imgGrabPay = imgGrabPay;
        this.cvEarn = cvEarn;
        this.btEarn = btEarn;
        this.backToWalletButton = backToWalletButton;
        this.viewHistoryButton = viewHistoryButton;
    }

    /**
     * The abstract return type holds whichever subclass DataBindingUtil builds. attachToRoot takes
     * effect only when root is given.
     */
    @NonNull
    public static ActivityBuySellSucceededBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the trading module's R for the layout id, not the app's R.
        return DataBindingUtil.inflate(inflater, com.valvirio.trading.R.layout.activity_buy_sell_succeeded, root, attachToRoot);
    }
}
