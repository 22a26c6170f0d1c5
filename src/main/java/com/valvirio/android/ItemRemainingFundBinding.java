/*
 * Binds item_remaining_fund as an ItemFundBalanceBinding. mapBindings finds the currency icon,
 * currency name, symbol, balance and exchange balance views, and they are handed to the superclass
 * constructor instead of being stored here. The class's own state is the mDirty flag, which
 * invalidateAll raises, executeBindings clears and hasPendingBindings reports.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_remaining_fund (the generated implementation of ItemFundBalanceBinding). */
public class ItemRemainingFundBinding extends ItemFundBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot decides which superclass constructor argument receives that view; slots 1
        // to 5 follow the argument order.
        sViewsWithIds.put(com.valvirio.account.R.id.ivCurrency, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvCurrencyName, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.tvSymbol, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.tvBalance, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.tvExchangeBalance, 5);
    }

    private boolean mDirty = true;

    public ItemRemainingFundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for five views, because numbering starts at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRemainingFundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run as arguments before the superclass constructor. A missing view therefore
        // arrives there as null, and a view of the wrong class throws before the object is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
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
