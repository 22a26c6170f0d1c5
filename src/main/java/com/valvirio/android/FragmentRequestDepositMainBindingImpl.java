/*
 * Binds the deposit request screen's app bar, back control, title, tab strip and pager, with no
 * variables to write. Views come from a six-slot mapped array and go to the parent constructor in
 * slot order. onFieldChange marks the binding dirty and accepts any change, so a registered field
 * change leads to a pass that only clears the flag.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_request_deposit_main (the generated implementation of RequestDepositMainBinding). */
public class FragmentRequestDepositMainBindingImpl extends RequestDepositMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.rlBack, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTitle, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tabLayout, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.viewPager, 5);
    }

    private boolean mDirty = true;

    public FragmentRequestDepositMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRequestDepositMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order; a mismatch with the id table throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]);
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
            // Gives the same result as returning mDirty; the flag is read under the same lock that
            // writes it.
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
        // Returning true tells the base class the change matters, and the base class then
        // schedules a rebind.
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
