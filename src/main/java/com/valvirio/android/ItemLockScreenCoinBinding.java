/*
 * Binds a coin row of item_lock_screen_coin: an icon and four text views are found by id in the
 * constructor. inflate creates an instance from that layout through DataBindingUtil. No variable
 * or observable field is bound and executeBindings is empty, so the views are filled through the
 * public fields.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_lock_screen_coin: a coin's icon, name, code, price and change. */
public class ItemLockScreenCoinBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCoin;
    @NonNull
    public final android.widget.TextView tvCoinName;
    @NonNull
    public final android.widget.TextView tvCoinSymbol;
    @NonNull
    public final android.widget.TextView tvCoinPrice;
    @NonNull
    public final android.widget.TextView tvPriceChange;

    public ItemLockScreenCoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById searches root's subtree, so any id missing from the layout leaves its field
        // null.
        this.ivCoin = root.findViewById(com.valvirio.R.id.ivCoin);
        this.tvCoinName = root.findViewById(com.valvirio.R.id.tvCoinName);
        this.tvCoinSymbol = root.findViewById(com.valvirio.R.id.tvCoinSymbol);
        this.tvCoinPrice = root.findViewById(com.valvirio.R.id.tvCoinPrice);
        this.tvPriceChange = root.findViewById(com.valvirio.R.id.tvPriceChange);
        // The root is tagged only after all lookups, so a binding reached through the view already
        // has its fields set.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemLockScreenCoinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passes parent and attachToParent through unchanged; with attachToParent false, the
        // parent only supplies layout params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valvirio.R.layout.item_lock_screen_coin, parent, attachToParent);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Constant false: no pending-bindings pass ever finds work for this binding.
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
