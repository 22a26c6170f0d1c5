/*
 * Finds the icon, currency code, currency name and selection mark of an item_select_currency row
 * with findViewById in the constructor. It then tags the root and requests a rebind, which does
 * nothing because no bindings are pending.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_select_currency: a currency's icon, code and name, and the mark of the chosen one. */
public class ItemSelectCurrencyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView tvCurrencyCode;
    @NonNull
    public final android.widget.TextView tvCurrencyName;
    @NonNull
    public final android.widget.ImageView ivSelected;

    public ItemSelectCurrencyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ids come from com.valvirio.R; findViewById returns null when the row has no view with
        // that id, and the field is then null.
        this.icon = root.findViewById(com.valvirio.R.id.icon);
        this.tvCurrencyCode = root.findViewById(com.valvirio.R.id.tvCurrencyCode);
        this.tvCurrencyName = root.findViewById(com.valvirio.R.id.tvCurrencyName);
        this.ivSelected = root.findViewById(com.valvirio.R.id.ivSelected);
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
        // No variables are declared, so every setVariable call is rejected with false.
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
