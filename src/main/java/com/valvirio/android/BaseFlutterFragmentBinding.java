/*
 * Maps the inflated layout's views into two final fields once, in the constructor; every binding
 * hook does nothing, so the rebind requested by invalidateAll ends in an empty executeBindings.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvirio.R;

/**
 * Binding for base_flutter_fragment: the container the Flutter view is added to and the loading
 * circle shown over it. It binds no variables.
 */
public class BaseFlutterFragmentBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The loading circle is looked up by its id into slot 1; slot 0, the container, has no
        // entry here.
        sViewsWithIds.put(R.id.flutterLoading, 1);
    }

    @NonNull
    public final FrameLayout flutterContainer;

    @NonNull
    public final ProgressBar flutterLoading;

    public BaseFlutterFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 2 sizes the bindings array to hold slots 0 and 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private BaseFlutterFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange always returns false.
        super(component, root, 0);
        this.flutterContainer = (FrameLayout) bindings[0];
        this.flutterContainer.setTag(null);
        this.flutterLoading = (ProgressBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables, no binding can ever be pending.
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
