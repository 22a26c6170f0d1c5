/*
 * Wires the promotion-detail dialog to its binding. The static table maps eight view ids to slots
 * 1 to 8, and mapBindings fills a nine-slot array from the view tree. The constructor then hands
 * those views to the superclass. A dirty flag under the instance lock is raised by invalidateAll
 * and cleared by executeBindings, which sets no view data.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_promotion_detail (the generated implementation of DialogPromotionDetailBinding). */
public class DialogPromotionDetailBindingImpl extends DialogPromotionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, for example btnClose to bindings[1] and
        // btnApply to bindings[8]. Slot 0 is not in the table.
        sViewsWithIds.put(com.valvirio.account.R.id.btnClose, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.ivBanner, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.ivReward, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.tvRewardTitle, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.tvRewardDescription, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.tvExpiredTime, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.tvPromotionCode, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.btnApply, 8);
    }

    private boolean mDirty = true;

    public DialogPromotionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed because the highest index in the table is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogPromotionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table's slots. A layout view of another type under one of these ids
        // throws ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is raised before requestRebind, so the scheduled pass finds work pending
            // when it asks hasPendingBindings.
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
