/*
 * Exposes the ten views of the reward details layout, mapped once from an eleven-slot array by the
 * private constructor. It keeps only dirty-flag bookkeeping, with no variables and no observed
 * fields. Callers fill the texts, images and buttons themselves through the public fields, and a
 * binding pass only clears the flag. inflate is the usual entry point and goes through
 * DataBindingUtil.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_reward_details: a reward's details and its use-now / use-later buttons. */
public class FragmentRewardDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    public final android.widget.ImageView ivReward;
    @NonNull
    public final android.widget.TextView tvRewardName;
    @NonNull
    public final android.widget.TextView tvRewardDescription;
    @NonNull
    public final android.widget.TextView tvExpiredTime;
    @NonNull
    public final android.widget.TextView tvPromotionCode;
    @NonNull
    public final android.widget.Button btUseNow;
    @NonNull
    public final android.widget.Button btUseLater;
    @NonNull
    public final android.widget.Button btClose;

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 10 in the order of the fields; slot 0 is the root, hence an array
        // size of 11.
        sViewsWithIds.put(com.valvirio.account.R.id.ivBack, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.ivBanner, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.ivReward, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.tvRewardName, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.tvRewardDescription, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.tvExpiredTime, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.tvPromotionCode, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.btUseNow, 8);
        sViewsWithIds.put(com.valvirio.account.R.id.btUseLater, 9);
        sViewsWithIds.put(com.valvirio.account.R.id.btClose, 10);
    }

    private boolean mDirty = true;

    public FragmentRewardDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must exceed the highest slot in sViewsWithIds, or the array has no room for
        // that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRewardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observable.
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBanner = (android.widget.ImageView) bindings[2];
        this.ivReward = (android.widget.ImageView) bindings[3];
        this.tvRewardName = (android.widget.TextView) bindings[4];
        this.tvRewardDescription = (android.widget.TextView) bindings[5];
        this.tvExpiredTime = (android.widget.TextView) bindings[6];
        this.tvPromotionCode = (android.widget.TextView) bindings[7];
        this.btUseNow = (android.widget.Button) bindings[8];
        this.btUseLater = (android.widget.Button) bindings[9];
        this.btClose = (android.widget.Button) bindings[10];
        // Tagging the root lets DataBindingUtil find this binding from the view later.
        setRootTag(root);
        // Leaves the binding dirty until its first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // Schedules the pass instead of running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only resets the flag.
            mDirty = false;
        }
    }

    @NonNull
    public static FragmentRewardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is returned as this class; with attachToRoot true, the inflated view is also
        // added to root.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_reward_details, root, attachToRoot);
    }
}
