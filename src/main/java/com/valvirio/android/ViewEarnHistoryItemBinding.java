/*
 * Holds the four views of one earn history row, the row container and its type, amount and date
 * texts, each found by id once in the constructor. The binding binds no data itself: setVariable
 * rejects every id and executeBindings is empty.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_earn_history_item: an earn move. */
public class ViewEarnHistoryItemBinding extends ViewDataBinding {

    @NonNull public final android.widget.LinearLayout llHistoryItem;
    @NonNull public final android.widget.TextView tvType;
    @NonNull public final android.widget.TextView tvAmount;
    @NonNull public final android.widget.TextView tvDate;

    /**
     * setRootTag after the lookups lets DataBindingUtil.getBinding(root) return this instance, so
     * a reused row view can recover its binding.
     */
    public ViewEarnHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.llHistoryItem = root.findViewById(com.valvirio.R.id.llHistoryItem);
        this.tvType = root.findViewById(com.valvirio.R.id.tvType);
        this.tvAmount = root.findViewById(com.valvirio.R.id.tvAmount);
        this.tvDate = root.findViewById(com.valvirio.R.id.tvDate);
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
