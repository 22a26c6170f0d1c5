/*
 * Holds the name text and check mark of one filter row, found by id when the binding is built. No
 * variables are bound, so callers set the text and the tick directly.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_filter_earn_select_all_assets: the "all coins" option of the earn history's filter, ticked when chosen. */
public class RowFilterEarnSelectAllAssetsBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.ImageView ivCheck;

    public RowFilterEarnSelectAllAssetsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The views are found once here, so the layout must hold both ids for the @NonNull fields
        // to be set.
        this.tvName = root.findViewById(com.valvirio.R.id.tvName);
        this.ivCheck = root.findViewById(com.valvirio.R.id.ivCheck);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound, so no rebind is ever owed and this is always false.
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
