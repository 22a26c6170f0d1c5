/*
 * Builds the USD bank binding from its layout. An include table puts the action bar's binding in
 * slot 1 and an id table puts three views in slots 2 to 4, all collected by mapBindings into a
 * 5-slot array. This binding binds no data itself, so invalidation, pending checks and execution
 * are each handed to the included action bar binding.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_usd_bank (the generated implementation of ActivityUsdBankBinding). */
public class ActivityUsdBankBindingImpl extends ActivityUsdBankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Registers one include under the root (index 0): the
        // action_bar_home_identity_verification_trading layout goes to slot 1, so mapBindings
        // stores that layout's binding there rather than a plain view.
        sIncludes.setIncludes(0, new String[] {"action_bar_home_identity_verification_trading"}, new int[] {1}, new int[] {com.valvirio.trading.R.layout.action_bar_home_identity_verification_trading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.trading.R.id.header, 2);
        sViewsWithIds.put(com.valvirio.trading.R.id.container, 3);
        sViewsWithIds.put(com.valvirio.trading.R.id.recyclerView, 4);
    }

    public ActivityUsdBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUsdBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActionBarHomeIdentityVerificationTradingBindingImpl) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        // Makes the action bar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutActionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The child is invalidated first, so its pending work is picked up by the rebind requested
        // just after.
        layoutActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can come only from the action bar, because this binding keeps no dirty
        // state of its own.
        if (layoutActionBar.hasPendingBindings()) {
            return true;
        }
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
        // Runs the action bar's pending bindings as part of this binding's pass, which is the only
        // work done here.
        executeBindingsOn(layoutActionBar);
    }
}
