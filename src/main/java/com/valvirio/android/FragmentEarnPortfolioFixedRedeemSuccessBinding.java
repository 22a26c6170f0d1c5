/*
 * Keeps the redemption-success screen in step with two inputs: the redemption response gives the
 * portfolio name, and the view model's status note is watched for changes. The setters store a
 * value and ask for a rebind, and executeBindings then writes whichever inputs are non-null. The
 * status note is registered in the single local field slot the constructor reserves. A change to
 * it therefore reaches onFieldChange, which answers true, and the library schedules another rebind
 * that reads the note again.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_portfolio_fixed_redeem_success: an early redemption made. */
public class FragmentEarnPortfolioFixedRedeemSuccessBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView requestText;
    @NonNull public final android.widget.TextView tvPortfolioName;
    @NonNull public final android.widget.TextView tvStatusNote;
    @NonNull public final android.widget.Button btnViewHistory;
    @NonNull public final android.widget.Button btnBackToWallet;
    @Nullable protected com.valvirio.android.RedeemPortfolioResponse mResponse;
    @Nullable protected com.valvirio.android.RedeemProcessingViewModel mViewModel;

    public FragmentEarnPortfolioFixedRedeemSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.requestText = root.findViewById(com.valvirio.R.id.requestText);
        this.tvPortfolioName = root.findViewById(com.valvirio.R.id.tvPortfolioName);
        this.tvStatusNote = root.findViewById(com.valvirio.R.id.tvStatusNote);
        this.btnViewHistory = root.findViewById(com.valvirio.R.id.btnViewHistory);
        this.btnBackToWallet = root.findViewById(com.valvirio.R.id.btnBackToWallet);
        setRootTag(root);
        invalidateAll();
    }

    public void setResponse(@Nullable com.valvirio.android.RedeemPortfolioResponse response) {
        this.mResponse = response;
        requestRebind();
    }

    @Nullable public com.valvirio.android.RedeemPortfolioResponse getResponse() {
        return mResponse;
    }

    public void setViewModel(@Nullable com.valvirio.android.RedeemProcessingViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable public com.valvirio.android.RedeemProcessingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Answers yes in every state, so a caller asking whether a rebind is due is never told the
        // views are current.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables set by id are refused; only the typed setters feed this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // True tells the library that the watched status note changed and that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        // A null response leaves the name view with its earlier text rather than clearing it.
        if (mResponse != null) tvPortfolioName.setText(mResponse.getPortfolioName());
        if (mViewModel != null) {
            // Registering on every pass keeps the watch on the current view model's note, so
            // swapping the view model moves the watch too; the note is then read for its present
            // value.
            updateRegistration(0, mViewModel.statusNote());
            tvStatusNote.setText(mViewModel.statusNote().get());
        }
    }
}
