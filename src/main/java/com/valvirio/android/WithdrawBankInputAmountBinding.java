/*
 * Declares the views of the withdrawal amount layout for data binding. DataBindingUtil returns a
 * concrete subclass from inflate. That subclass passes each view into the protected constructor,
 * which sets the final fields once, and it implements setViewModel. getViewModel returns
 * mViewModel, which is null until a model has been set. The layout's views are reached through
 * these fields, and the retry section is reached through the binding of its own included layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The amount of a withdrawal to a bank account, within the balance. */
public abstract class WithdrawBankInputAmountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.LinearLayout toolbar;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.Button btnChangeBankAccount;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout amountLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtAmount;
    @NonNull
    public final android.widget.TextView tvCurrency;
    @NonNull
    public final android.widget.TextView tvMinimum;
    @NonNull
    public final android.widget.TextView tvBalanceLabel;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.ImageView tooltipBalance;
    @NonNull
    public final android.widget.TextView tvBalanceValue;
    @NonNull
    public final com.valvirio.android.mvvm.view.custom.CustomPercentBar percentBar;
    @NonNull
    public final android.widget.TextView btnRemainingLimitDetail;
    /**
     * This is the binding of an included layout rather than a view, so the retry views are reached
     * through its own fields.
     */
    @NonNull
    public final LayoutRetryWithdrawBinding layoutRetry;
    @NonNull
    public final android.widget.Button btnConfirm;
    /**
     * Protected so the concrete binding can store the model here. It stays null until setViewModel
     * is called.
     */
    @Nullable
    protected com.valvirio.android.WithdrawBankInputViewModel mViewModel;

    protected WithdrawBankInputAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutRoot
        , android.widget.LinearLayout toolbar
        , android.widget.ImageView btnBack
        , android.widget.TextView tvTitle
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView tvBankName
        , android.widget.TextView tvAccountNumber
        , android.widget.Button btnChangeBankAccount
        , com.google.android.material.textfield.TextInputLayout amountLayout
        , com.google.android.material.textfield.TextInputEditText edtAmount
        , android.widget.TextView tvCurrency
        , android.widget.TextView tvMinimum
        , android.widget.TextView tvBalanceLabel
        , android.widget.TextView tvBalance
        , android.widget.ImageView tooltipBalance
        , android.widget.TextView tvBalanceValue
        , com.valvirio.android.mvvm.view.custom.CustomPercentBar percentBar
        , android.widget.TextView btnRemainingLimitDetail
        , LayoutRetryWithdrawBinding layoutRetry
        , android.widget.Button btnConfirm) {
        // _localFieldCount is the number of observable fields the concrete binding tracks, passed
        // on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.toolbar = toolbar;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.scrollView = scrollView;
        this.tvBankName = tvBankName;
        this.tvAccountNumber = tvAccountNumber;
        this.btnChangeBankAccount = btnChangeBankAccount;
        this.amountLayout = amountLayout;
        this.edtAmount = edtAmount;
        this.tvCurrency = tvCurrency;
        this.tvMinimum = tvMinimum;
        this.tvBalanceLabel = tvBalanceLabel;
        this.tvBalance = tvBalance;
        this.tooltipBalance = tooltipBalance;
        this.tvBalanceValue = tvBalanceValue;
        this.percentBar = percentBar;
        this.btnRemainingLimitDetail = btnRemainingLimitDetail;
        this.layoutRetry = layoutRetry;
        this.btnConfirm = btnConfirm;
    }

    /**
     * The concrete binding implements this, and getViewModel reads back whatever it stored in
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable com.valvirio.android.WithdrawBankInputViewModel viewModel);

    @Nullable
    public com.valvirio.android.WithdrawBankInputViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WithdrawBankInputAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_withdraw_bank_input_amount from the wallet module's resources. With
        // attachToRoot false, root only supplies the layout parameters and the view is not added
        // to it. The return type relies on DataBindingUtil producing the binding generated for
        // this layout.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_withdraw_bank_input_amount, root, attachToRoot);
    }
}
