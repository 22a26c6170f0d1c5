/*
 * Shows the title of a MatchMoveNeedHelpItem in the row's single text view. setItem, also reached
 * through setVariable id 8, stores the item, marks the binding dirty and requests a rebind.
 * executeBindings then clears the dirty flag and writes the title. The text view comes from index
 * 1 of the mapBindings array.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_match_move_need_help (the generated implementation of MatchMoveNeedHelpBinding). */
public class RowMatchMoveNeedHelpBinding extends MatchMoveNeedHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.txtTitle, 1);
    }

    private boolean mDirty = true;

    public RowMatchMoveNeedHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 is one past index 1, where the title view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowMatchMoveNeedHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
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
            if (mDirty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 8 returns false and leaves the item unchanged.
        if (8 == variableId) {
            setItem((com.valvirio.android.MatchMoveNeedHelpItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.valvirio.android.MatchMoveNeedHelpItem item) {
        // mItem is assigned before the flag is set, so the rebind that follows reads the new item.
        this.mItem = item;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        com.valvirio.android.MatchMoveNeedHelpItem item = mItem;
        // A null item sets the text to null, which clears a title left by an earlier item.
        txtTitle.setText(item != null ? item.getTitle() : null);
    }
}
