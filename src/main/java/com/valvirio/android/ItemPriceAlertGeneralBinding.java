/*
 * Holds the coin icon, name-and-code text and alert-count text of an item_price_alert_general row.
 * The public constructor asks mapBindings for a four-slot array keyed by the ids below, and the
 * private one casts slots 1 to 3 into the fields. No state is kept, so hasPendingBindings always
 * reports false and executeBindings is empty.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_price_alert_general: a coin of the list of all price alerts, with its alert count. */
public class ItemPriceAlertGeneralBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indices the private constructor reads; moving one
        // without the other puts the wrong view into a field or makes the cast fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.ivCoinIcon, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvCoinNameCode, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvAlertCount, 3);
    }
    @NonNull
    public final ImageView ivCoinIcon;
    @NonNull
    public final TextView tvCoinNameCode;
    @NonNull
    public final TextView tvAlertCount;

    public ItemPriceAlertGeneralBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null for the included layouts means none are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemPriceAlertGeneralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCoinIcon = (ImageView) bindings[1];
        this.tvCoinNameCode = (TextView) bindings[2];
        this.tvAlertCount = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
