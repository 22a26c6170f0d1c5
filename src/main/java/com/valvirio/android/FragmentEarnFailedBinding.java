/*
 * Shows a message: setErrorMessage stores the text and schedules a rebind, and executeBindings
 * copies it into the error text view. The policy text and the two buttons are only found by id, so
 * their content and clicks are left to the holder.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_failed: a subscription refused, with the reason. */
public class FragmentEarnFailedBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvErrorMessage;
    @NonNull public final android.widget.TextView txtPolicy;
    @NonNull public final android.widget.Button btTryAgain;
    @NonNull public final android.widget.Button btnBackToWallet;
    @Nullable protected String mErrorMessage;

    public FragmentEarnFailedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvErrorMessage = root.findViewById(com.valvirio.R.id.tvErrorMessage);
        this.txtPolicy = root.findViewById(com.valvirio.R.id.txtPolicy);
        this.btTryAgain = root.findViewById(com.valvirio.R.id.btTryAgain);
        this.btnBackToWallet = root.findViewById(com.valvirio.R.id.btnBackToWallet);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The typed setter is the only way in, since setVariable rejects every id.
     */
    public void setErrorMessage(@Nullable String errorMessage) {
        this.mErrorMessage = errorMessage;
        requestRebind();
    }

    @Nullable public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work at all times, so a caller that checks this before
        // executePendingBindings always flushes.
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
        // A null message is passed straight to setText, which shows empty text.
        tvErrorMessage.setText(mErrorMessage);
    }
}
