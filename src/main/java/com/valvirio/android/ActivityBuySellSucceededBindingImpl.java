/*
 * Holds the views of the buy/sell success screen and hands them to the
 * ActivityBuySellSucceededBinding superclass. The static table maps 25 view ids to slots 1 to 25.
 * The public constructor has mapBindings walk the root's view tree into a 26-slot array. The
 * private constructor then casts slots 1 to 25 to their widget types and passes them in that
 * order. No variables or observable fields are bound, so the rebind cycle that invalidateAll
 * starts has no work to do.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_buy_sell_succeeded (the generated implementation of ActivityBuySellSucceededBinding). */
public class ActivityBuySellSucceededBindingImpl extends ActivityBuySellSucceededBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids from the trading module's R class, and values are slots in the
        // mapBindings array. The slot numbers must match the bindings[] indexes that the private
        // constructor reads: tradeTitle goes to slot 1 and becomes the first view argument, and
        // viewHistoryButton goes to slot 25 and becomes the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.trading.R.id.tradeTitle, 1);
        sViewsWithIds.put(com.valvirio.trading.R.id.singleCoinLayout, 2);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradeCoinImage, 3);
        sViewsWithIds.put(com.valvirio.trading.R.id.swapCoinLayout, 4);
        sViewsWithIds.put(com.valvirio.trading.R.id.sendCoinImage, 5);
        sViewsWithIds.put(com.valvirio.trading.R.id.receiveCoinImage, 6);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradeCoinAmount, 7);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradeCoinAmountDisplayedInUsd, 8);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradePriceTitle, 9);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradePriceAmount, 10);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradePrice, 11);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradePriceExtended, 12);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradeDateTime, 13);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradingPoint, 14);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradeFeesExtended, 15);
        sViewsWithIds.put(com.valvirio.trading.R.id.feeOff, 16);
        sViewsWithIds.put(com.valvirio.trading.R.id.totalAmount, 17);
        sViewsWithIds.put(com.valvirio.trading.R.id.rlPayWithCard, 18);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradingFromIcon, 19);
        sViewsWithIds.put(com.valvirio.trading.R.id.tradingFromName, 20);
        sViewsWithIds.put(com.valvirio.trading.R.id.imgGrabPay, 21);
        sViewsWithIds.put(com.valvirio.trading.R.id.cvEarn, 22);
        sViewsWithIds.put(com.valvirio.trading.R.id.btEarn, 23);
        sViewsWithIds.put(com.valvirio.trading.R.id.backToWalletButton, 24);
        sViewsWithIds.put(com.valvirio.trading.R.id.viewHistoryButton, 25);
    }

    public ActivityBuySellSucceededBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 26 slots: the 25 mapped views in slots 1 to 25, plus slot 0, which the private
        // constructor never reads. This count must stay one above the highest slot number in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityBuySellSucceededBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so no field changes are tracked. The
        // casts follow the superclass constructor's parameter order. If the layout holds a
        // different widget type under one of these ids, for example if backToWalletButton is not a
        // Button, the matching cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]);
        // Tags the root view with this binding so it can be recovered from the view later, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // Requests the first rebind once every view argument is in place; when it runs,
        // executeBindings has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; no dirty flag is kept because nothing needs recomputing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no variable or field can go stale.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, telling the caller the value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered, no change ever marks the binding dirty.
        return false;
    }

    /**
     * Empty, so a rebind leaves every view exactly as the layout inflated it.
     */
    @Override
    protected void executeBindings() {
    }
}
