/*
 * Shows one fixed-portfolio subscription and its early redemption from two independent inputs. An
 * EarnPortfolioData passed to setData fills the name, principal, expected interest and redemption
 * amount, while the view model supplies the cut-off time title and content as LiveData. Each
 * setter queues a rebind, and executeBindings fills whichever of the two is present, so either may
 * be set first. The remaining views, the redeem button among them, are only looked up.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_portfolio_fixed_detail: a subscription of the fixed portfolio and its early redemption. */
public class FragmentEarnPortfolioFixedDetailBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView txtName;
    @NonNull public final android.widget.TextView txtPrincipal;
    @NonNull public final android.widget.TextView txtExpectedInterestTitle;
    @NonNull public final android.widget.TextView txtExpectedInterest;
    @NonNull public final android.widget.TextView txtInterestInfo;
    @NonNull public final android.widget.TextView txtRedeemAmount;
    @NonNull public final android.widget.LinearLayout llCutOffTime;
    @NonNull public final android.widget.TextView txtCutOffTimeTitle;
    @NonNull public final android.widget.TextView txtCutOffTimeContent;
    @NonNull public final android.widget.Button btnRedeem;
    @Nullable protected com.valvirio.android.EarnPortfolioData mData;
    @Nullable protected com.valvirio.android.EarnPortfolioFixedDetailViewModel mViewModel;

    public FragmentEarnPortfolioFixedDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for the cut-off title and 1 for the cut-off content.
        super(bindingComponent, root, 2);
        this.txtName = root.findViewById(com.valvirio.R.id.txtName);
        this.txtPrincipal = root.findViewById(com.valvirio.R.id.txtPrincipal);
        this.txtExpectedInterestTitle = root.findViewById(com.valvirio.R.id.txtExpectedInterestTitle);
        this.txtExpectedInterest = root.findViewById(com.valvirio.R.id.txtExpectedInterest);
        this.txtInterestInfo = root.findViewById(com.valvirio.R.id.txtInterestInfo);
        this.txtRedeemAmount = root.findViewById(com.valvirio.R.id.txtRedeemAmount);
        this.llCutOffTime = root.findViewById(com.valvirio.R.id.llCutOffTime);
        this.txtCutOffTimeTitle = root.findViewById(com.valvirio.R.id.txtCutOffTimeTitle);
        this.txtCutOffTimeContent = root.findViewById(com.valvirio.R.id.txtCutOffTimeContent);
        this.btnRedeem = root.findViewById(com.valvirio.R.id.btnRedeem);
        setRootTag(root);
        invalidateAll();
    }

    public void setData(@Nullable com.valvirio.android.EarnPortfolioData data) {
        this.mData = data;
        requestRebind();
    }

    @Nullable public com.valvirio.android.EarnPortfolioData getData() {
        return mData;
    }

    public void setViewModel(@Nullable com.valvirio.android.EarnPortfolioFixedDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable public com.valvirio.android.EarnPortfolioFixedDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // True for either slot, so a new value in either LiveData requests a rebind that rewrites
        // both texts.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Without data, the name and amount texts keep their earlier content.
        if (mData != null) {
            // The symbol carries its own leading space, so with asset ETH each amount shows its
            // formatted number then ETH, and with no asset just the number.
            String symbol = mData.getAsset() == null ? "" : " " + mData.getAsset().getSymbol();
            // A missing portfolio shows an empty name.
            txtName.setText(mData.getPortfolio() == null ? "" : mData.getPortfolio().getName());
            txtPrincipal.setText(PriceFormatter.INSTANCE.formatThousand(mData.getPrincipal()) + symbol);
            txtExpectedInterest.setText(PriceFormatter.INSTANCE.formatThousand(mData.getExpectedInterest()) + symbol);
            txtRedeemAmount.setText(PriceFormatter.INSTANCE.formatThousand(mData.getEarlyRedemptionAmount()) + symbol);
        }
        if (mViewModel != null) {
            // LiveData registrations only observe while the binding has a lifecycle owner set;
            // both slots are registered before their values are read, so the texts follow later
            // values.
            updateLiveDataRegistration(0, mViewModel.getCutOffTimeTitle());
            updateLiveDataRegistration(1, mViewModel.getCutOffTimeContent());
            // A LiveData with no value yet gives null, which the TextView shows as empty text.
            txtCutOffTimeTitle.setText(mViewModel.getCutOffTimeTitle().getValue());
            txtCutOffTimeContent.setText(mViewModel.getCutOffTimeContent().getValue());
        }
    }
}
