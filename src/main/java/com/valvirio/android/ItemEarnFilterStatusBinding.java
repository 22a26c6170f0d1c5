/*
 * Looks up the option's name text and check image by id when constructed, and exposes them for the
 * caller to fill. The binding holds no data of its own, so its rebind pass writes nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_earn_filter_status: an option of a filter of the earn history, ticked when chosen. */
public class ItemEarnFilterStatusBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.ImageView ivCheck;

    public ItemEarnFilterStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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
