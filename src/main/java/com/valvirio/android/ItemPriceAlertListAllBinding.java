/*
 * Exposes the six views of one item_price_alert_list_all row: direction icon and label, target
 * price, coin code and name, alert frequency and the active switch. mapBindings fills a seven-slot
 * array using the ids listed in sViewsWithIds, and the private constructor casts slots 1 to 6 into
 * typed fields. There are no variables or observed fields, so the binding keeps no dirty state and
 * executeBindings does nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_price_alert_list_all: one alert of a coin, with its on/off switch. */
public class ItemPriceAlertListAllBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 6; numbering starts at 1, so six views need the size 7 passed
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.ivAboveBelow, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvAboveBelow, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvTargetPrice, 3);
        sViewsWithIds.put(com.valvirio.R.id.tvCoinCodeName, 4);
        sViewsWithIds.put(com.valvirio.R.id.tvAlertFrequency, 5);
        sViewsWithIds.put(com.valvirio.R.id.swIsActive, 6);
    }
    @NonNull
    public final ImageView ivAboveBelow;
    @NonNull
    public final TextView tvAboveBelow;
    @NonNull
    public final TextView tvTargetPrice;
    @NonNull
    public final TextView tvCoinCodeName;
    @NonNull
    public final TextView tvAlertFrequency;
    @NonNull
    public final SwitchCompat swIsActive;

    public ItemPriceAlertListAllBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemPriceAlertListAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivAboveBelow = (ImageView) bindings[1];
        this.tvAboveBelow = (TextView) bindings[2];
        this.tvTargetPrice = (TextView) bindings[3];
        this.tvCoinCodeName = (TextView) bindings[4];
        this.tvAlertFrequency = (TextView) bindings[5];
        // This cast throws ClassCastException if the view with id swIsActive is of another class.
        this.swIsActive = (SwitchCompat) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; because hasPendingBindings returns false, that rebind ends
        // without calling executeBindings.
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
