/*
 * Gives the main activity its navigation host container and its loading indicator. Two ids map to
 * slots 1 and 2 of a three-slot array from mapBindings, and the private constructor casts and
 * stores those views. Nothing is data-bound, so showing or hiding loadingView is left to the code
 * that holds these fields.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/** Binding of activity_main_k: the main activity's navigation host and its loading indicator. */
public class ActivityMainKBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the constructor's reads: navHostFragment comes from bindings[1]
        // and loadingView from bindings[2].
        sViewsWithIds.put(com.valvirio.R.id.navHostFragment, 1);
        sViewsWithIds.put(com.valvirio.R.id.loadingView, 2);
    }
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final ProgressBar loadingView;

    public ActivityMainKBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: two views plus slot 0, which is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityMainKBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts throw ClassCastException if the layout's navHostFragment is not a
        // FragmentContainerView or its loadingView is not a ProgressBar.
        this.navHostFragment = (FragmentContainerView) bindings[1];
        this.loadingView = (ProgressBar) bindings[2];
        // Tags the root, then requests the first rebind, which has nothing to write.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no variable or field is bound.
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
