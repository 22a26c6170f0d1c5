/*
 * Finds the dialog's OK button and keeps it for the fragment to wire up; the binding carries no
 * data, so rebinding changes nothing on screen.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_product_unavailable_dialog: a product that takes no subscription now. */
public class FragmentEarnProductUnavailableDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.Button btnOK;

    public FragmentEarnProductUnavailableDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, as nothing observable feeds the dialog.
        super(bindingComponent, root, 0);
        this.btnOK = root.findViewById(com.valvirio.R.id.btnOK);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings is empty and there is never work waiting.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the library that no variable with this id exists here.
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
