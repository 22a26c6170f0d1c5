/*
 * Wraps an inflated item_numbered_text row and exposes its index, content and sub-content text
 * views. The public constructor has mapBindings collect the views by id into an array, and the
 * private one pulls them out by slot. The mDirty flag records whether a rebind is due:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of item_numbered_text: one numbered paragraph. */
public class ItemNumberedTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvIndex;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSubContent;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slots start at 1, so
        // three views need an array of size 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.tvIndex, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvContent, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.tvSubContent, 3);
    }

    /**
     * Starts true; every read and write of it happens under the lock on this object.
     */
    private boolean mDirty = true;

    public ItemNumberedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNumberedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the layout has no view with that id, the slot, and so the field, is null.
        this.tvIndex = (android.widget.TextView) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[2];
        this.tvSubContent = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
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
        synchronized (this) {
            mDirty = false;
        }
    }

    /**
     * Inflates the layout through DataBindingUtil, which creates the binding; attachToRoot decides
     * whether the new row is added to root.
     */
    @NonNull
    public static ItemNumberedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.item_numbered_text, root, attachToRoot);
    }
}
