/*
 * Looks up the duration container and the duration and APY text views of an open duration row by
 * id, and exposes them as fields for the caller to fill. The binding takes no variables, so its
 * rebind pass writes nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_earn_duration_earn_now: a duration open for subscribing: its length and APY. */
public class ItemEarnDurationEarnNowBinding extends ViewDataBinding {

    @NonNull public final android.widget.LinearLayout llDuration;
    @NonNull public final android.widget.TextView tvDuration;
    @NonNull public final android.widget.TextView tvApy;

    public ItemEarnDurationEarnNowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.llDuration = root.findViewById(com.valvirio.R.id.llDuration);
        this.tvDuration = root.findViewById(com.valvirio.R.id.tvDuration);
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
