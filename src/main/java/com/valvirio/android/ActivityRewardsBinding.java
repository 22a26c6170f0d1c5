/*
 * Connects eleven widgets of the rewards layout to the FragmentRewardsBinding base. They are an
 * affiliate code text and button, a radio group with a radio button, a view flipper, and two
 * swipe-refresh lists, each with its own empty-state text. A static table maps each view id to a
 * slot, mapBindings collects the views into a 12-slot array, and the private constructor casts
 * them and passes them up. Nothing is data-bound, so the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_rewards (the generated implementation of FragmentRewardsBinding). */
public class ActivityRewardsBinding extends FragmentRewardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are used in order and index 0 is not assigned here, so the array size
        // passed to mapBindings is 12.
        sViewsWithIds.put(com.valvirio.account.R.id.affiliateCodeText, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.affiliateCodeButton, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.rewardsTabGroup, 3);
        // The constructor casts slot 4 to RadioButton, so this id must name a RadioButton in the
        // layout.
        sViewsWithIds.put(com.valvirio.account.R.id.commission_history_btn, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.rewardsViewFlipper, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.commissionHistorySwipeRefresh, 6);
        // Slots 7 and 10 are cast to EmptyStateRecyclerView, so the layout must use that class at
        // both ids.
        sViewsWithIds.put(com.valvirio.account.R.id.commissionHistoryRecyclerView, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.commissionHistoryEmptyView, 8);
        sViewsWithIds.put(com.valvirio.account.R.id.referredUsersSwipeRefresh, 9);
        sViewsWithIds.put(com.valvirio.account.R.id.referredUsersRecyclerView, 10);
        sViewsWithIds.put(com.valvirio.account.R.id.referredUsersEmptyView, 11);
    }

    private boolean mDirty = true;

    public ActivityRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, with slot 1 first. A layout
        // view of another type at any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ViewFlipper) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.valvirio.android.EmptyStateRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.valvirio.android.EmptyStateRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]);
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
            // Reading under the lock pairs with the locked writes in invalidateAll and
            // executeBindings.
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observables are registered (field count 0), so no field change
        // ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
