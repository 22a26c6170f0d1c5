/*
 * Looks up the symbol, name and APY text views of an active earn row by id when constructed, and
 * exposes them for the caller to fill. The binding holds no variables, so its rebind pass writes
 * nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_earn_active: a coin's product group open for earning, with its best APY. */
public class ItemEarnActiveBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvSymbol;
    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.TextView tvApy;

    public ItemEarnActiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvSymbol = root.findViewById(com.valvirio.R.id.tvSymbol);
        this.tvName = root.findViewById(com.valvirio.R.id.tvName);
        this.tvApy = root.findViewById(com.valvirio.R.id.tvApy);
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
