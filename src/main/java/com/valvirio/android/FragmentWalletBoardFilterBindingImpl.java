/*
 * Resolves the three views of the coin search layout and tracks one dirty flag. Only rvCoins and
 * tvEmpty are mapped by id, to slots 1 and 2. The container is taken from slot 0, which
 * mapBindings fills with the tagged root, so the container is the root LinearLayout. The private
 * constructor casts all three slots into the superclass fields. After that, the overrides do
 * nothing but set, read or clear mDirty under the binding's lock.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_wallet_board_filter (the generated implementation of FragmentWalletBoardFilterBinding). */
public class FragmentWalletBoardFilterBindingImpl extends FragmentWalletBoardFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes must match the casts in the private constructor: rvCoins maps to 1, so
        // bindings[1] becomes the RecyclerView.
        sViewsWithIds.put(com.valvirio.wallet.R.id.rvCoins, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvEmpty, 2);
    }

    private boolean mDirty = true;

    public FragmentWalletBoardFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBoardFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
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
            // Pending only while the flag is set, that is, after invalidateAll or a field change
            // and before the next bind.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field change counts: the flag is set and true returned, whatever field or object
        // triggered it.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views, so the bind only resets the flag.
        synchronized (this) {
            mDirty = false;
        }
    }
}
