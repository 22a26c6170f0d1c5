/*
 * Wraps an inflated fragment_bottom_base_info layout and exposes its one text view as txtContent.
 * The public constructor maps the layout's views by id into an array. The private constructor then
 * reads the view from that array, tags the root and schedules a first rebind. No variable or
 * observable is bound, so every binding hook is a no-op.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_bottom_base_info: the text of an info bottom sheet. */
public class FragmentBottomBaseInfoBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number is the array slot that txtContent lands in. Slot 0 is not read here, which is
        // why the constructor asks mapBindings for 2 slots.
        sViewsWithIds.put(com.valvirio.R.id.txtContent, 1);
    }
    @NonNull
    public final android.widget.TextView txtContent;

    public FragmentBottomBaseInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentBottomBaseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtContent = (android.widget.TextView) bindings[1];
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
