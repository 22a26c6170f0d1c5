/*
 * Maps three views of the layout by id into final fields during construction and then binds
 * nothing further. It has no variables, observed fields or dirty state, so a requested rebind does
 * nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_why_kyc: a sheet's title, its text and the button that closes it. */
public class LayoutWhyKycBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tvTitle, 1);
        sViewsWithIds.put(com.valvirio.R.id.txtContent, 2);
        // The ids map to slots 1 to 3 and slot 0 is not read here, so mapBindings is given size 4.
        sViewsWithIds.put(com.valvirio.R.id.btnGotIt, 3);
    }

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView txtContent;
    @NonNull
    public final android.widget.Button btnGotIt;

    public LayoutWhyKycBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutWhyKycBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the widget type at that id; a mismatch throws ClassCastException
        // during construction.
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.txtContent = (android.widget.TextView) bindings[2];
        this.btnGotIt = (android.widget.Button) bindings[3];
        setRootTag(root);
        // invalidateAll runs only after all three fields are set, and it merely requests a rebind
        // that finds nothing to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Fixed false, since nothing here can become stale.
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
