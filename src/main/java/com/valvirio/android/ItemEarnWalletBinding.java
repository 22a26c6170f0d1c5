/*
 * Binds a row of three text views found by id at construction. No variable or observable field is
 * bound and executeBindings is empty, so the views' content is set through these public fields
 * rather than by the binding.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_earn_wallet: a coin held in earn products. */
public class ItemEarnWalletBinding extends ViewDataBinding {

    /**
     * Final fields, each looked up once in the constructor and never reassigned.
     */
    @NonNull public final android.widget.TextView tvSymbol;
    @NonNull public final android.widget.TextView tvCryptoBalance;
    @NonNull public final android.widget.TextView tvFiatBalance;

    public ItemEarnWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each id must exist under root, because findViewById searches root's subtree and returns
        // null when nothing matches.
        this.tvSymbol = root.findViewById(com.valvirio.R.id.tvSymbol);
        this.tvCryptoBalance = root.findViewById(com.valvirio.R.id.tvCryptoBalance);
        this.tvFiatBalance = root.findViewById(com.valvirio.R.id.tvFiatBalance);
        // The lookups run before setRootTag and invalidateAll, so every field is set before any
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
