/*
 * Binds the large skeleton banner layout and exposes its one SkeletonView. The binding accepts no
 * variables and its executeBindings is empty, so building it only locates the view and tags the
 * root.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_skeleton_banner_large: a loading placeholder row. */
public class SkeletonBannerLargeBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The skeletonView id goes to slot 1 of the array from mapBindings, and the private
        // constructor casts that same slot.
        sViewsWithIds.put(com.valvirio.R.id.skeletonView, 1);
    }
    @NonNull
    public final com.valvirio.android.views.custom.SkeletonView skeletonView;

    public SkeletonBannerLargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root and collects the views it finds into an array of 2 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SkeletonBannerLargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.skeletonView = (com.valvirio.android.views.custom.SkeletonView) bindings[1];
        // Stores this binding on the root's tag so DataBindingUtil can return it for that view.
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
        // Every variable id is refused with false, because this binding declares no variables.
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
