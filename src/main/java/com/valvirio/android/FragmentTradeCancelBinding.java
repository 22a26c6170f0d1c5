/*
 * Wraps the cancelled-trade layout. The constructor binds the included header layout through
 * LayoutTradeHeaderBinding.bind and holds the message text and the two navigation views for
 * callers to set up. Nothing is bound from data, so invalidateAll only requests a rebind and
 * executeBindings does nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_trade_cancel: the cancelled order's header, its reason and the ways on. */
public class FragmentTradeCancelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the root view of the included header, which the constructor wraps in its own
        // binding instead of casting.
        sViewsWithIds.put(com.valvirio.R.id.header, 1);
        sViewsWithIds.put(com.valvirio.R.id.txtErrorMessage, 2);
        sViewsWithIds.put(com.valvirio.R.id.btnContTrade, 3);
        sViewsWithIds.put(com.valvirio.R.id.txtBackToWallet, 4);
    }

    @NonNull
    public final LayoutTradeHeaderBinding header;
    @NonNull
    public final android.widget.TextView txtErrorMessage;
    @NonNull
    public final android.widget.Button btnContTrade;
    @NonNull
    public final android.widget.TextView txtBackToWallet;

    public FragmentTradeCancelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTradeCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The header field is a binding, not a view; the header's own views are reached through
        // it.
        this.header = LayoutTradeHeaderBinding.bind((View) bindings[1]);
        this.txtErrorMessage = (android.widget.TextView) bindings[2];
        this.btnContTrade = (android.widget.Button) bindings[3];
        this.txtBackToWallet = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is kept, so the answer is always false, even before the first pass.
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
