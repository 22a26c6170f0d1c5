/*
 * Binds a portfolio row by looking up one container and four text views by id at construction. No
 * variable or observable field is bound and executeBindings does nothing, so the views change only
 * through these public fields.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_fixed_earn_porfolio: a subscription of the fixed portfolio. */
public class ItemFixedEarnPorfolioBinding extends ViewDataBinding {

    /**
     * Final fields, each set once in the constructor. findViewById returns null for an id not
     * under root, so the layout must contain each of these ids.
     */
    @NonNull public final android.widget.LinearLayout llPortfolio;
    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.TextView tvPrincipal;
    @NonNull public final android.widget.TextView tvInterest;
    @NonNull public final android.widget.TextView tvEndDate;

    public ItemFixedEarnPorfolioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.llPortfolio = root.findViewById(com.valvirio.R.id.llPortfolio);
        this.tvName = root.findViewById(com.valvirio.R.id.tvName);
        this.tvPrincipal = root.findViewById(com.valvirio.R.id.tvPrincipal);
        this.tvInterest = root.findViewById(com.valvirio.R.id.tvInterest);
        this.tvEndDate = root.findViewById(com.valvirio.R.id.tvEndDate);
        // The lookups come before setRootTag and invalidateAll, so all fields are set before any
        // rebind is requested.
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
