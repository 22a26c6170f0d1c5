/*
 * Builds the referral-links binding. The public constructor has mapBindings collect the
 * empty-state text, the swipe-refresh container, the list and the add button into a 5-slot array.
 * The private constructor casts slots 1 to 4 to the parent's fields in that order. After that the
 * binding only keeps a dirty flag, which invalidateAll raises and executeBindings lowers, since no
 * variable or observable is bound.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_my_referral_links (the generated implementation of FragmentMyReferralLinksBinding). */
public class FragmentMyReferralLinksBindingImpl extends FragmentMyReferralLinksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices cast in the private constructor.
        sViewsWithIds.put(com.valvirio.account.R.id.tvEmptyItems, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.rvReferralLinks, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.btnAddNewReferralLink, 4);
    }

    private boolean mDirty = true;

    public FragmentMyReferralLinksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyReferralLinksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable slots are registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]);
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
        // True until the first pass after construction, and again after each invalidateAll.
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
