/*
 * Holds the subscribe form's views and writes values into some of them. The product's selected
 * duration gives the value date, the redemption date and the APY text, and the view model gives
 * the available-balance label. Each setter stores its input and asks for a rebind, and
 * executeBindings reads both inputs afresh, skipping whichever is missing. The other views, such
 * as the amount field, the agreement checkbox and the product list, are only looked up here and
 * left to the fragment. No observable is registered, so the label is read only when a setter or
 * invalidateAll triggers a rebind.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_subscribe: the subscribe form; the product gives the dates and the APY, the view model the balance label. */
public class FragmentEarnSubscribeBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView txtAgreement;
    @NonNull public final android.widget.ImageView imgBlurLeft;
    @NonNull public final android.widget.ImageView imgBlurRight;
    @NonNull public final com.valvirio.android.mvvm.view.custom.CustomPercentBar percentBar;
    @NonNull public final android.widget.EditText edtAmount;
    @NonNull public final android.widget.TextView txtExpectedInterest;
    @NonNull public final android.widget.TextView txtErrorAmount;
    @NonNull public final android.widget.TextView txtInterestSchedule;
    @NonNull public final android.widget.TextView txtAvailableBalanceLabel;
    @NonNull public final android.widget.TextView txtAvailableBalance;
    @NonNull public final android.widget.Button btnConfirm;
    @NonNull public final android.widget.CheckBox cbAgreement;
    @NonNull public final android.widget.TextView txtExpectedInterestTooltip;
    @NonNull public final android.widget.LinearLayout llBalanceTrading;
    @NonNull public final android.widget.TextView txtTooltipValueDate;
    @NonNull public final android.widget.TextView txtTooltipRedemptionDate;
    @NonNull public final android.widget.TextView txtTermEstimatedAPY;
    @NonNull public final android.widget.TextView txtApy;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvProducts;
    @NonNull public final android.widget.TextView txtValueDate;
    @NonNull public final android.widget.TextView txtRedemptionDate;
    @NonNull public final android.widget.LinearLayout llController;
    @Nullable protected com.valvirio.android.EarnSubscribeViewModel mViewModel;
    @Nullable protected com.valvirio.android.EarnProduct mProduct;

    public FragmentEarnSubscribeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields: nothing is watched, so the balance label does not follow later
        // changes to the view model's field on its own.
        super(bindingComponent, root, 0);
        this.txtAgreement = root.findViewById(com.valvirio.R.id.txtAgreement);
        this.imgBlurLeft = root.findViewById(com.valvirio.R.id.imgBlurLeft);
        this.imgBlurRight = root.findViewById(com.valvirio.R.id.imgBlurRight);
        this.percentBar = root.findViewById(com.valvirio.R.id.percentBar);
        this.edtAmount = root.findViewById(com.valvirio.R.id.edtAmount);
        this.txtExpectedInterest = root.findViewById(com.valvirio.R.id.txtExpectedInterest);
        this.txtErrorAmount = root.findViewById(com.valvirio.R.id.txtErrorAmount);
        this.txtInterestSchedule = root.findViewById(com.valvirio.R.id.txtInterestSchedule);
        this.txtAvailableBalanceLabel = root.findViewById(com.valvirio.R.id.txtAvailableBalanceLabel);
        this.txtAvailableBalance = root.findViewById(com.valvirio.R.id.txtAvailableBalance);
        this.btnConfirm = root.findViewById(com.valvirio.R.id.btnConfirm);
        this.cbAgreement = root.findViewById(com.valvirio.R.id.cbAgreement);
        this.txtExpectedInterestTooltip = root.findViewById(com.valvirio.R.id.txtExpectedInterestTooltip);
        this.llBalanceTrading = root.findViewById(com.valvirio.R.id.llBalanceTrading);
        this.txtTooltipValueDate = root.findViewById(com.valvirio.R.id.txtTooltipValueDate);
        this.txtTooltipRedemptionDate = root.findViewById(com.valvirio.R.id.txtTooltipRedemptionDate);
        this.txtTermEstimatedAPY = root.findViewById(com.valvirio.R.id.txtTermEstimatedAPY);
        this.txtApy = root.findViewById(com.valvirio.R.id.txtApy);
        this.rvProducts = root.findViewById(com.valvirio.R.id.rvProducts);
        this.txtValueDate = root.findViewById(com.valvirio.R.id.txtValueDate);
        this.txtRedemptionDate = root.findViewById(com.valvirio.R.id.txtRedemptionDate);
        this.llController = root.findViewById(com.valvirio.R.id.llController);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replacing the view model rebinds the whole form, product views included.
     */
    public void setViewModel(@Nullable com.valvirio.android.EarnSubscribeViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    /**
     * Changing the selected duration inside the same product object does not rebind by itself;
     * calling this setter again or calling invalidateAll does.
     */
    public void setProduct(@Nullable com.valvirio.android.EarnProduct product) {
        this.mProduct = product;
        requestRebind();
    }

    @Nullable public com.valvirio.android.EarnProduct getProduct() {
        return mProduct;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always true, so callers are told a rebind is due whatever has happened.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are refused; the inputs come in through setViewModel and setProduct.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, as no field is registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null product and a product with no selected duration take the same path: the date and
        // APY views keep the text they had.
        com.valvirio.android.EarnProductDuration duration = mProduct == null ? null : mProduct.getSelectedDuration();
        if (duration != null) {
            txtValueDate.setText(duration.getValueDate());
            txtRedemptionDate.setText(duration.getRedemptionDate());
            // A rate whose value is 5.25 shows as "5.25%"; a missing rate blanks the view instead
            // of leaving the old figure.
            txtApy.setText(duration.getRate() == null ? "" : duration.getRate().getValue() + "%");
        }
        // Read once per rebind; a null view model leaves the label untouched.
        if (mViewModel != null) txtAvailableBalanceLabel.setText(mViewModel.getAvailableBalanceLabel().get());
    }
}
