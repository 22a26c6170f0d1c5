/*
 * Fills the subscription-success screen from three inputs. The subscribed product's selected
 * duration gives the amount and the duration name, the subscription response gives the end date,
 * and an observable string gives the id. Each setter stores its input and requests a rebind;
 * executeBindings then writes from whichever inputs are non-null and leaves the other views as
 * they were. The id field is read, not watched, so a later set on the same ObservableField shows
 * only after another rebind.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_successful: the subscription made: amount, duration, end date and id. */
public class FragmentEarnSuccessfulBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvAmount;
    @NonNull public final android.widget.TextView tvDuration;
    @NonNull public final android.widget.TextView tvEndDate;
    @NonNull public final android.widget.TextView tvEarnId;
    @NonNull public final android.widget.Button btnBackEarn;
    @NonNull public final android.widget.Button btnBackToWallet;
    @Nullable protected com.valvirio.android.EarnSubscriptionResponse mSuccessArgs;
    @Nullable protected com.valvirio.android.EarnProduct mSubscribeArgs;
    @Nullable protected androidx.databinding.ObservableField<String> mEarnId;

    public FragmentEarnSuccessfulBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No local field is reserved, so no input is observed for changes.
        super(bindingComponent, root, 0);
        this.tvAmount = root.findViewById(com.valvirio.R.id.tvAmount);
        this.tvDuration = root.findViewById(com.valvirio.R.id.tvDuration);
        this.tvEndDate = root.findViewById(com.valvirio.R.id.tvEndDate);
        this.tvEarnId = root.findViewById(com.valvirio.R.id.tvEarnId);
        this.btnBackEarn = root.findViewById(com.valvirio.R.id.btnBackEarn);
        this.btnBackToWallet = root.findViewById(com.valvirio.R.id.btnBackToWallet);
        setRootTag(root);
        invalidateAll();
    }

    public void setSuccessArgs(@Nullable com.valvirio.android.EarnSubscriptionResponse successArgs) {
        this.mSuccessArgs = successArgs;
        requestRebind();
    }

    @Nullable public com.valvirio.android.EarnSubscriptionResponse getSuccessArgs() {
        return mSuccessArgs;
    }

    public void setSubscribeArgs(@Nullable com.valvirio.android.EarnProduct subscribeArgs) {
        this.mSubscribeArgs = subscribeArgs;
        requestRebind();
    }

    @Nullable public com.valvirio.android.EarnProduct getSubscribeArgs() {
        return mSubscribeArgs;
    }

    public void setEarnId(@Nullable androidx.databinding.ObservableField<String> earnId) {
        this.mEarnId = earnId;
        requestRebind();
    }

    @Nullable public androidx.databinding.ObservableField<String> getEarnId() {
        return mEarnId;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always true, whether or not a rebind has already run.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        com.valvirio.android.EarnProductDuration duration = mSubscribeArgs == null ? null : mSubscribeArgs.getSelectedDuration();
        if (duration != null) {
            // Trailing zeros are stripped and plain notation is forced, so 100.500 shows as 100.5
            // and 1E+2 as 100, followed by a space and the product's currency.
            tvAmount.setText(duration.getSubscriptionAmount().stripTrailingZeros().toPlainString() + " " + mSubscribeArgs.getCurrency());
            tvDuration.setText(duration.getName());
        }
        // The raw end date is passed through EarnSupportKt.formatEndDate before it is shown.
        if (mSuccessArgs != null) tvEndDate.setText(com.valvirio.android.EarnSupportKt.formatEndDate(mSuccessArgs.getEndDate()));
        // Takes the id's current value; a field holding null clears the view, as TextView treats
        // null text as empty.
        if (mEarnId != null) tvEarnId.setText(mEarnId.get());
    }
}
