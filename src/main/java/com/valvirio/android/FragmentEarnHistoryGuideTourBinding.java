/*
 * Holds the guide tour's views, each looked up once by id, and fills the type and amount texts
 * from a ProductDetail through bindProductDetail, which writes at once instead of waiting for a
 * rebind. The description, the indicator and the two buttons are left to the caller, and the
 * library's rebind does nothing here.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_guide_tour: the earn history's guide: the move it points at, its text and buttons. */
public class FragmentEarnHistoryGuideTourBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvType;
    @NonNull public final android.widget.TextView tvAmount;
    @NonNull public final android.widget.TextView tvDescription;
    @NonNull public final android.widget.TextView tvIndicator;
    @NonNull public final android.widget.Button bNext;
    @NonNull public final android.widget.Button bSkip;

    public FragmentEarnHistoryGuideTourBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvType = root.findViewById(com.valvirio.R.id.tvType);
        this.tvAmount = root.findViewById(com.valvirio.R.id.tvAmount);
        this.tvDescription = root.findViewById(com.valvirio.R.id.tvDescription);
        this.tvIndicator = root.findViewById(com.valvirio.R.id.tvIndicator);
        this.bNext = root.findViewById(com.valvirio.R.id.bNext);
        this.bSkip = root.findViewById(com.valvirio.R.id.bSkip);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the move the guide points at: its type and amount. */
    public void bindProductDetail(@NonNull ProductDetail detail) {
        String type = detail.getTransactionType();
        // Upper-cases only the first character and keeps the rest, so deposit becomes Deposit; a
        // null or empty type shows an empty string.
        tvType.setText(type == null || type.isEmpty() ? "" : Character.toUpperCase(type.charAt(0)) + type.substring(1));
        // Each missing part becomes an empty string but the space stays, so amount 12.5 with
        // currency BTC shows 12.5 BTC, and with both missing the text is a single space.
        tvAmount.setText((detail.getAmount() == null ? "" : detail.getAmount()) + " " + (detail.getCurrency() == null ? "" : detail.getCurrency()));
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
