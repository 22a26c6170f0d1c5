/*
 * Looks up the retry button once when built and otherwise binds nothing. There are no variables,
 * observed fields or pending work, so executeBindings is empty.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_retry: the views that the code looks up or binds. */
public class LayoutRetryBinding extends ViewDataBinding {

    @NonNull public final android.widget.Button btnRetry;

    public LayoutRetryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The button is found before setRootTag, so the field is already set when invalidateAll
        // runs.
        this.btnRetry = root.findViewById(com.valvirio.R.id.btnRetry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Fixed false, since no state here can need a rebind.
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
