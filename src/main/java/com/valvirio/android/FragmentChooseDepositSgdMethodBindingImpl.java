/*
 * Fills the six views declared by ChooseDepositMethodBinding for
 * fragment_choose_deposit_sgd_method: a back button, title, description, method RecyclerView,
 * empty-state text and a constraint Group. mapBindings resolves the wallet-module ids into a
 * seven-slot array, and the private constructor passes slots 1 to 6 to the superclass. A dirty
 * flag tracks whether a rebind is pending. executeBindings only clears it, since nothing is
 * written to the views.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_choose_deposit_sgd_method (the generated implementation of ChooseDepositMethodBinding). */
public class FragmentChooseDepositSgdMethodBindingImpl extends ChooseDepositMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.ibBack, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTitle, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvDescription, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.rvMethods, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvEmptyContent, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.grEmpty, 6);
    }

    /**
     * Starts true, so the first rebind after construction counts as pending. Every read and write
     * is guarded by the lock on this.
     */
    private boolean mDirty = true;

    public FragmentChooseDepositSgdMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 7 slots: slot 0 is not read here, and slots 1 to 6 hold the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChooseDepositSgdMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]);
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
        return false;
    }

    /**
     * Marks the binding dirty and reports the change as handled for any field id, although the
     * superclass constructor registered 0 observable fields.
     */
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
    }
}
