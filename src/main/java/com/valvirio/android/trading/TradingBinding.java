package com.valvirio.android.trading;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the trading module's bindings: ties the root to its binding and binds nothing. A layout
 * whose views the code reads declares them as fields in its binding; one that binds a value sets
 * it in its own setVariable.
 */
public abstract class TradingBinding extends ViewDataBinding {

    protected TradingBinding(@Nullable Object bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    /** [localFieldCount]: the observed values (LiveData) the subclass registers. */
    protected TradingBinding(@Nullable Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
        return true;
    }

    @Override
    protected void executeBindings() {
    }
}
