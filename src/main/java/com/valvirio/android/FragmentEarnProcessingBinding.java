/*
 * Looks up the close button and the status text in the processing layout and holds them for the
 * fragment; no data is bound, so every rebind finishes without touching a view.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_processing: a subscription being made. */
public class FragmentEarnProcessingBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView btnClose;
    @NonNull public final android.widget.TextView tvStatusDescription;

    public FragmentEarnProcessingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is watched, hence zero local field slots.
        super(bindingComponent, root, 0);
        this.btnClose = root.findViewById(com.valvirio.R.id.btnClose);
        this.tvStatusDescription = root.findViewById(com.valvirio.R.id.tvStatusDescription);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports nothing pending even after invalidateAll, since executeBindings has no work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so any id is refused.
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
