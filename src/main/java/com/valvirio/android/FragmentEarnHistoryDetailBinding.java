/*
 * Shows one earn transaction in full from a ProductDetail passed to setHistoryItem. Each set
 * queues a rebind, and executeBindings copies the type, the amount with its currency, the status
 * and the date, plus the product and interest names from the nested subscription, into the text
 * views. The tooltip text and the back button are only looked up, for callers to use.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_detail: an earn move in full. */
public class FragmentEarnHistoryDetailBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvType;
    @NonNull public final android.widget.TextView tvAmount;
    @NonNull public final android.widget.TextView tvProduct;
    @NonNull public final android.widget.TextView tvStatus;
    @NonNull public final android.widget.TextView tvDate;
    @NonNull public final android.widget.TextView txtInterestAPYTooltip;
    @NonNull public final android.widget.TextView tvApy;
    @NonNull public final android.widget.Button btnBackEarn;
    @Nullable protected com.valvirio.android.ProductDetail mHistoryItem;

    public FragmentEarnHistoryDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvType = root.findViewById(com.valvirio.R.id.tvType);
        this.tvAmount = root.findViewById(com.valvirio.R.id.tvAmount);
        this.tvProduct = root.findViewById(com.valvirio.R.id.tvProduct);
        this.tvStatus = root.findViewById(com.valvirio.R.id.tvStatus);
        this.tvDate = root.findViewById(com.valvirio.R.id.tvDate);
        this.txtInterestAPYTooltip = root.findViewById(com.valvirio.R.id.txtInterestAPYTooltip);
        this.tvApy = root.findViewById(com.valvirio.R.id.tvApy);
        this.btnBackEarn = root.findViewById(com.valvirio.R.id.btnBackEarn);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Use this setter rather than setVariable, which accepts no variable; the views change on the
     * next rebind, not at once.
     */
    public void setHistoryItem(@Nullable com.valvirio.android.ProductDetail historyItem) {
        this.mHistoryItem = historyItem;
        requestRebind();
    }

    @Nullable public com.valvirio.android.ProductDetail getHistoryItem() {
        return mHistoryItem;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always true, so the library runs executeBindings on every rebind it processes instead of
        // skipping it.
        return true;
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
        // With no item, every view keeps whatever text it had before.
        if (mHistoryItem == null) return;
        tvType.setText(mHistoryItem.getTransactionType());
        // Amount and currency are joined by one space, so an amount formatted as 1,000 with
        // currency USDT reads 1,000 USDT.
        tvAmount.setText(PriceFormatter.INSTANCE.formatThousand(mHistoryItem.getAmount()) + " " + mHistoryItem.getCurrency());
        tvStatus.setText(mHistoryItem.getStatus());
        tvDate.setText(DateFormatter.INSTANCE.formatServerDate(mHistoryItem.getCreatedAt()));
        com.valvirio.android.EarnPortfolioData subscription = mHistoryItem.getSubscription();
        // Product and interest names both come from the subscription; a missing portfolio or a
        // missing interest yields an empty string for that view alone.
        if (subscription != null) {
            tvProduct.setText(subscription.getPortfolio() == null ? "" : subscription.getPortfolio().getName());
            tvApy.setText(subscription.getInterest() == null ? "" : subscription.getInterest().getName());
        } else {
            tvProduct.setText("");
            tvApy.setText("");
        }
    }
}
