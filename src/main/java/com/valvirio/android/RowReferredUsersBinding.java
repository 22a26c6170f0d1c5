/*
 * Passes the row's name and created-date text views, mapped from indices 1 and 2, to
 * ReferredUsersRowBinding, and binds no variables. mDirty tracks whether the first rebind has run.
 * executeBindings only clears it, so the caller sets both texts.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_referred_users (the generated implementation of ReferredUsersRowBinding). */
public class RowReferredUsersBinding extends ReferredUsersRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.nameText, 1);
        sViewsWithIds.put(com.valvirio.R.id.createdText, 2);
    }

    private boolean mDirty = true;

    public RowReferredUsersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is one past the highest mapped index, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowReferredUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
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
            // Returns the flag while holding the lock, so it sees the value written by
            // invalidateAll or executeBindings on another thread.
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change is never reported and mDirty is left as it is.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
