/*
 * Holds the views of an order's details screen and writes a TradingHistory into them. The
 * constructor finds eleven views by id, tags the root and marks the binding dirty.
 * setTradingHistory, or setVariable with the matching id, stores the history and requests a
 * rebind. executeBindings, run later by the data-binding framework, then copies four texts from
 * the history into the views. mDirty connects these steps: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_trading_details (history module): an order's title, amounts, status, fee and payment. */
public class FragmentTradingDetailsBinding extends ViewDataBinding {

    /**
     * Each view field is filled once by findViewById in the constructor, which returns null when
     * no view in the tree has that id.
     */
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvAmount;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvOrderId;
    @NonNull public final TextView tvBuyingCrypto;
    @NonNull public final TextView tvPromotionLabel;
    @NonNull public final TextView tvPromotionApplied;
    @NonNull public final TextView tvPaymentMethod;
    @NonNull public final TextView tvCardPaymentMethod;
    @NonNull public final ImageView ivCardPaymentMethod;
    @NonNull public final View viewPointsEarned;

    /**
     * The order being shown. It is null until set, and while it is null executeBindings leaves
     * every view as it is.
     */
    @Nullable
    protected TradingHistory mTradingHistory;

    public FragmentTradingDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvTitle = root.findViewById(com.valvirio.R.id.tvTitle);
        this.tvAmount = root.findViewById(com.valvirio.R.id.tvAmount);
        this.tvPrice = root.findViewById(com.valvirio.R.id.tvPrice);
        this.tvOrderId = root.findViewById(com.valvirio.R.id.tvOrderId);
        this.tvBuyingCrypto = root.findViewById(com.valvirio.R.id.tvBuyingCrypto);
        this.tvPromotionLabel = root.findViewById(com.valvirio.R.id.tvPromotionLabel);
        this.tvPromotionApplied = root.findViewById(com.valvirio.R.id.tvPromotionApplied);
        this.tvPaymentMethod = root.findViewById(com.valvirio.R.id.tvPaymentMethod);
        this.tvCardPaymentMethod = root.findViewById(com.valvirio.R.id.tvCardPaymentMethod);
        this.ivCardPaymentMethod = root.findViewById(com.valvirio.R.id.ivCardPaymentMethod);
        this.viewPointsEarned = root.findViewById(com.valvirio.R.id.viewPointsEarned);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public TradingHistory getTradingHistory() {
        return mTradingHistory;
    }

    public void setTradingHistory(@Nullable TradingHistory tradingHistory) {
        this.mTradingHistory = tradingHistory;
        // Notifies observers under the same id that setVariable accepts, then marks the binding
        // dirty so the new history is written on the next rebind.
        notifyPropertyChanged(7798786);
        invalidateAll();
    }

    /**
     * Starts true so the first rebind after construction counts as pending.
     */
    private boolean mDirty = true;

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this one id is accepted, and the value is cast to TradingHistory. Passing, for
        // example, a String under that id throws ClassCastException, while null is stored and
        // clears the history.
        if (7798786 == variableId) {
            setTradingHistory((TradingHistory) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared even when no history is set, so an empty binding does not stay pending.
        mDirty = false;
        TradingHistory history = mTradingHistory;
        if (history == null) return;
        // Only the title, amount, price and order id come from the history. The other seven views
        // keep whatever the layout or other code gives them.
        tvTitle.setText(history.getTitle());
        tvAmount.setText(history.getAmountText());
        tvPrice.setText(history.getPriceText());
        tvOrderId.setText(history.getDisplayOrderId());
    }
}
