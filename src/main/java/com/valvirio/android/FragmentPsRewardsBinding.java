/*
 * Finds eight views of the rewards layout through an id table and passes them, in slot order, to
 * the RewardsFragmentBinding superclass constructor. It accepts no variables and observes nothing.
 * Its only state is a dirty flag, which invalidateAll sets and executeBindings clears. A pass
 * writes nothing to the views, so any content must be set by other code.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_ps_rewards (the generated implementation of RewardsFragmentBinding). */
public class FragmentPsRewardsBinding extends RewardsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot that mapBindings fills for that id. Slots 1 to 8 must match
        // the casts in the private constructor, and this class does not use slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.awardsRadioGroup, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.awardsViewFlipper, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.giftRefreshLayout, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.llEmptyExplore, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.giftView, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.userAwardsRefreshLayout, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.userAwardsRecyclerView, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.userAwardsEmptyView, 8);
    }

    private boolean mDirty = true;

    public FragmentPsRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is one more than the highest slot, 8. A smaller size would overflow the array
        // when slot 8 is written.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPsRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order. A view whose class in the layout differs from its cast
        // throws ClassCastException here, and an id absent from the layout passes null.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.ViewFlipper) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.valvirio.android.EmptyStateRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, and that pass only clears the flag
        // again.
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
        // The superclass was given zero observed fields, so nothing is registered and no data
        // change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
