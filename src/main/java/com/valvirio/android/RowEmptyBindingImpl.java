/*
 * Binds a row that has no views or variables. The constructor tags the root and asks for a rebind,
 * and every hook reports nothing pending, accepts nothing and binds nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for row_empty. */
public class RowEmptyBindingImpl extends RowEmptyBinding {

    public RowEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no dirty flag this is always false, even right after invalidateAll has requested a
        // rebind.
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
