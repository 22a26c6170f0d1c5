/*
 * Exposes only the back button of the screen shown while an early redemption is being made, found
 * once by id for the caller to wire. The binding holds no variables or observed fields, and its
 * rebind is empty.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_portfolio_fixed_redeem_processing: an early redemption being made. */
public class FragmentEarnPortfolioFixedRedeemProcessingBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView backButton;

    public FragmentEarnPortfolioFixedRedeemProcessingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.backButton = root.findViewById(com.valvirio.R.id.backButton);
        // Tagging the root lets the library give back this binding for the view; the queued rebind
        // that follows does no work.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
