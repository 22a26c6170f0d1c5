/*
 * Builds a user reward row binding by mapping seven ids into an array of eight slots and passing
 * the views, in slot order, to UserRewardRowBinding's constructor. The row covers a reward image,
 * name, promo code, expiry time, a count group with its count text, and an apply button.
 * invalidateAll raises a lock-guarded dirty flag and requests a rebind, while executeBindings only
 * clears that flag. No variables or field changes are accepted.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_user_reward (the generated implementation of UserRewardRowBinding). */
public class ItemUserRewardBinding extends UserRewardRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.ivReward, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvRewardName, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvPromoCode, 3);
        sViewsWithIds.put(com.valvirio.R.id.tvExpiredTime, 4);
        sViewsWithIds.put(com.valvirio.R.id.groupRewardCount, 5);
        sViewsWithIds.put(com.valvirio.R.id.tvRewardCount, 6);
        sViewsWithIds.put(com.valvirio.R.id.btnApply, 7);
    }

    private boolean mDirty = true;

    public ItemUserRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is slot 0 plus slots 1 to 7 from the id table; adding an id needs a new slot here
        // and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemUserRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parameter order of the super constructor; a swap would
        // fail with ClassCastException or hand a field the wrong view of the same type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]);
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
