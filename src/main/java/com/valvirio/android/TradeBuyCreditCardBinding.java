/*
 * Holds the views of the card-buy layout and its view model for data binding. A caller gets an
 * instance through inflate, which has DataBindingUtil build the concrete binding for the layout;
 * that binding fills the fields through the constructor and implements setViewModel. Each view
 * field is final and set once at construction. The view model starts unset and is read back
 * through getViewModel.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_trade_buy_credit_card: the card buy's coin, amount, card, promo code and fee,
 * bound to its view model ([viewModel]).
 */
public abstract class TradeBuyCreditCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBackToBuyWallet;
    @NonNull
    public final android.widget.TextView btnSelectReceivingCoin;
    /**
     * One of only two EditText fields, with etPromoCode; every other field is a TextView,
     * ImageView or Button.
     */
    @NonNull
    public final android.widget.EditText etBuyAboveAmount;
    @NonNull
    public final android.widget.ImageView ivCardImage;
    @NonNull
    public final android.widget.TextView tvCardNumber;
    @NonNull
    public final android.widget.TextView btnChangeCard;
    @NonNull
    public final android.widget.TextView btnAddCard;
    @NonNull
    public final android.widget.TextView tvCardWarning;
    @NonNull
    public final android.widget.EditText etPromoCode;
    @NonNull
    public final android.widget.TextView btnApplyPromotion;
    @NonNull
    public final android.widget.TextView btnSelectPromotion;
    @NonNull
    public final android.widget.TextView tvFee;
    @NonNull
    public final android.widget.TextView tvAppliedFee;
    @NonNull
    public final android.widget.Button btnBuy;

    @Bindable
    protected TradeBuyCreditCardViewModel mViewModel;

    /**
     * The view arguments arrive in the order the fields are declared, and each is stored
     * unchanged; _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
     * observed fields.
     */
    protected TradeBuyCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBackToBuyWallet
        , android.widget.TextView btnSelectReceivingCoin
        , android.widget.EditText etBuyAboveAmount
        , android.widget.ImageView ivCardImage
        , android.widget.TextView tvCardNumber
        , android.widget.TextView btnChangeCard
        , android.widget.TextView btnAddCard
        , android.widget.TextView tvCardWarning
        , android.widget.EditText etPromoCode
        , android.widget.TextView btnApplyPromotion
        , android.widget.TextView btnSelectPromotion
        , android.widget.TextView tvFee
        , android.widget.TextView tvAppliedFee
        , android.widget.Button btnBuy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackToBuyWallet = btnBackToBuyWallet;
        this.btnSelectReceivingCoin = btnSelectReceivingCoin;
        this.etBuyAboveAmount = etBuyAboveAmount;
        this.ivCardImage = ivCardImage;
        this.tvCardNumber = tvCardNumber;
        this.btnChangeCard = btnChangeCard;
        this.btnAddCard = btnAddCard;
        this.tvCardWarning = tvCardWarning;
        this.etPromoCode = etPromoCode;
        this.btnApplyPromotion = btnApplyPromotion;
        this.btnSelectPromotion = btnSelectPromotion;
        this.tvFee = tvFee;
        this.tvAppliedFee = tvAppliedFee;
        this.btnBuy = btnBuy;
    }

    /**
     * Callers must call this before the layout's expressions can read anything from the view
     * model.
     */
    public abstract void setViewModel(@Nullable TradeBuyCreditCardViewModel viewModel);

    /**
     * May return null if setViewModel has not run yet or was given null.
     */
    @Nullable
    public TradeBuyCreditCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned binding's root view itself.
     */
    @NonNull
    public static TradeBuyCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.R.layout.fragment_trade_buy_credit_card, root, attachToRoot);
    }
}
