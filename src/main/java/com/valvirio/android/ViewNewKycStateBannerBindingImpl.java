/*
 * Finds the six banner views by id and hands them by position to ViewNewKycStateBannerBinding. It
 * then keeps a single dirty flag that records whether a binding pass is due. invalidateAll and
 * onFieldChange set the flag, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it. Each read and write of the flag takes the instance lock.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_new_kyc_state_banner (the generated implementation of ViewNewKycStateBannerBinding). */
public class ViewNewKycStateBannerBindingImpl extends ViewNewKycStateBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 map in order to loading, content, icon, title, desc and button, matching
        // the positional casts in the private constructor. The size 7 given to mapBindings must
        // exceed the largest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.loading, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.content, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.icon, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.title, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.desc, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.button, 6);
    }

    /**
     * Starts true, so a pass counts as pending even before the constructor calls invalidateAll.
     */
    private boolean mDirty = true;

    public ViewNewKycStateBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewNewKycStateBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // requestRebind runs after the flag is set and outside the lock, so the scheduled pass
        // finds the flag already true.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Any change marks the banner dirty and returns true, reporting it as handled whatever
        // localFieldId or fieldId holds.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view is updated here. Afterwards
            // hasPendingBindings returns false until the next invalidate.
            mDirty = false;
        }
    }
}
