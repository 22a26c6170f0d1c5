/*
 * Finds the products RecyclerView by id in the constructor and binds nothing to it. The adapter
 * and layout manager come from the holder of this binding.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_fixed: the earn tab's fixed-term products, a row per coin. */
public class FragmentEarnFixedBinding extends ViewDataBinding {

    @NonNull public final androidx.recyclerview.widget.RecyclerView rvEarnProducts;

    public FragmentEarnFixedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields: nothing here triggers a rebind beyond the one that invalidateAll
        // schedules.
        super(bindingComponent, root, 0);
        this.rvEarnProducts = root.findViewById(com.valvirio.R.id.rvEarnProducts);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as executeBindings has no work.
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
