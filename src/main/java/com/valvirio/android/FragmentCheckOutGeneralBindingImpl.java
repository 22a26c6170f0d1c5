/*
 * Supplies the back button, loading indicator and form container declared by CheckOutBinding for
 * fragment_check_out_general. mapBindings resolves the three trading-module ids into a four-slot
 * array. The private constructor hands slots 1 to 3 to the superclass, then tags the root and
 * requests a rebind. With no variables or observables, every hook reports nothing to do.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_check_out_general (the generated implementation of CheckOutBinding). */
public class FragmentCheckOutGeneralBindingImpl extends CheckOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.trading.R.id.btnBack, 1);
        // loadingIcon is passed on as a plain View, so a view of any type with this id fits that
        // slot.
        sViewsWithIds.put(com.valvirio.trading.R.id.loadingIcon, 2);
        sViewsWithIds.put(com.valvirio.trading.R.id.formContainer, 3);
    }

    public FragmentCheckOutGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The slot order here must match both the numbers in sViewsWithIds and the parameter order of
     * the superclass constructor.
     */
    private FragmentCheckOutGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]);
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
