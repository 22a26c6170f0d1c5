/*
 * Keeps only the root view and adds no behavior of its own. Construction tags the root and
 * requests a rebind, but executeBindings does nothing, and setVariable, onFieldChange and
 * hasPendingBindings all return false.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_guide_tour_step_1: its layout holds no view that the code looks up or binds yet. */
public class FragmentEarnGuideTourStep1Binding extends ViewDataBinding {

    public FragmentEarnGuideTourStep1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 means the base class observes no fields here.
        super(bindingComponent, root, 0);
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
        // Returns false for every id, as nothing can be stored.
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
