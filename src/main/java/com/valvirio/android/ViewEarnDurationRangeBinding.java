/*
 * Holds the views of the custom-period choice: its name and tick, the from and to date fields, and
 * the apply button, each found by id under the root when constructed. The binding declares no
 * variables, rejects every id in setVariable and writes nothing in executeBindings, so the dates
 * and the tick are shown only by code that sets these views directly.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_earn_duration_range: the custom period of the earn history's filter: its start and end dates and their apply button. */
public class ViewEarnDurationRangeBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.ImageView ivCheck;
    @NonNull public final android.widget.TextView tvFrom;
    @NonNull public final android.widget.TextView tvTo;
    @NonNull public final android.widget.Button btnApply;

    /**
     * The base constructor runs first, with zero local fields; the five lookups happen once, so
     * later code reuses the same view objects.
     */
    public ViewEarnDurationRangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvName = root.findViewById(com.valvirio.R.id.tvName);
        this.ivCheck = root.findViewById(com.valvirio.R.id.ivCheck);
        this.tvFrom = root.findViewById(com.valvirio.R.id.tvFrom);
        this.tvTo = root.findViewById(com.valvirio.R.id.tvTo);
        this.btnApply = root.findViewById(com.valvirio.R.id.btnApply);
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
