/*
 * Holds the name and tick mark of one preset-period choice, each found by id under the root once
 * at construction. No variables or observed fields are bound, so the choice's text and tick are
 * shown only by code that sets these views.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_earn_duration_grid: a preset period of the earn history's filter, ticked when chosen. */
public class ViewEarnDurationGridBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.ImageView ivCheck;

    /**
     * Both lookups search only below root. setRootTag lets the binding be retrieved from the root
     * later, and invalidateAll requests a rebind that has nothing to apply.
     */
    public ViewEarnDurationGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
