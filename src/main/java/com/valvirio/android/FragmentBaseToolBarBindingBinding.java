/*
 * Maps the back icon, title and content container of the toolbar layout into public fields; no
 * variable or observable is bound, so invalidateAll only schedules a rebind and hasPendingBindings
 * is always false.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_base_tool_bar_binding: the app's toolbar (back, title) above a screen. */
public class FragmentBaseToolBarBindingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of a 4-slot mapped array; the ids are from com.valvirio.R.
        sViewsWithIds.put(com.valvirio.R.id.ivToolbarBack, 1);
        sViewsWithIds.put(com.valvirio.R.id.toolbarTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.flContainer, 3);
    }
    @NonNull
    public final ImageView ivToolbarBack;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final FrameLayout flContainer;

    public FragmentBaseToolBarBindingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are found once, inside the this() argument, since no statement may precede this();
        // an id absent from the tree yields a null field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentBaseToolBarBindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivToolbarBack = (ImageView) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.flContainer = (FrameLayout) bindings[3];
        // The root is tagged only after the fields are set, so DataBindingUtil.getBinding on the
        // root returns this fully built binding.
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
