/*
 * Looks up the list, the empty-state text and the filter icon of one earn history tab once by id,
 * so callers can fill and toggle them directly; no variable, observed field or bound expression is
 * involved, so rebinding does nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_child: a tab of the earn history: its moves and the button of its filter. */
public class FragmentEarnHistoryChildBinding extends ViewDataBinding {

    @NonNull public final androidx.recyclerview.widget.RecyclerView rvHistory;
    @NonNull public final android.widget.TextView tvEmpty;
    @NonNull public final android.widget.ImageView ivFilter;

    public FragmentEarnHistoryChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.rvHistory = root.findViewById(com.valvirio.R.id.rvHistory);
        this.tvEmpty = root.findViewById(com.valvirio.R.id.tvEmpty);
        this.ivFilter = root.findViewById(com.valvirio.R.id.ivFilter);
        // The root tag lets the library hand back this same binding for the view, and
        // invalidateAll only queues a rebind whose executeBindings is empty.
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
