/*
 * Holds the views of the failed early redemption screen, each found once by id, and sets the error
 * text directly through swap rather than through a bound variable. The policy text and the
 * try-again and back buttons are left to the caller, and rebinding does nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_portfolio_fixed_redeem_failed: an early redemption refused, with the reason. */
public class FragmentEarnPortfolioFixedRedeemFailedBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvErrorMessage;
    @NonNull public final android.widget.TextView txtPolicy;
    @NonNull public final android.widget.Button btTryAgain;
    @NonNull public final android.widget.Button btnBackToWallet;

    public FragmentEarnPortfolioFixedRedeemFailedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvErrorMessage = root.findViewById(com.valvirio.R.id.tvErrorMessage);
        this.txtPolicy = root.findViewById(com.valvirio.R.id.txtPolicy);
        this.btTryAgain = root.findViewById(com.valvirio.R.id.btTryAgain);
        this.btnBackToWallet = root.findViewById(com.valvirio.R.id.btnBackToWallet);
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
        // No variable is accepted, so the message has to go through swap.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    /** Shows the reason [message]. */
    public void swap(@Nullable String message) {
        // Writes immediately on the calling thread instead of queueing a rebind, so it must be
        // called where views may be touched; a null message clears the text.
        tvErrorMessage.setText(message);
    }
}
