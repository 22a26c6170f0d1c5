/*
 * Builds the manage-account binding from an inflated root. mapBindings collects the lock-account
 * and close-account containers through the id table, and the private constructor passes them to
 * ManageAccountBinding. After that the binding only tracks a dirty flag, which invalidateAll
 * raises and executeBindings clears. No variable or observable is accepted.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_manage_account (the generated implementation of ManageAccountBinding). */
public class FragmentManageAccountBinding extends ManageAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clLockAccount goes to slot 1 and clCloseAccount to slot 2. The private constructor reads
        // the views by these numbers, so the table and the casts must change together.
        sViewsWithIds.put(com.valvirio.account.R.id.clLockAccount, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.clCloseAccount, 2);
    }

    private boolean mDirty = true;

    public FragmentManageAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers slot 0 and the two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentManageAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observables. The containers are
        // passed in slot order, lock first, then close.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);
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
}
