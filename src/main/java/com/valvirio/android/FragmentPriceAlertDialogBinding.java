/*
 * Finds the price alert dialog's message text, buy and sell buttons and close text through
 * mapBindings and exposes them for the caller to fill in and attach listeners to. No data is
 * bound: hasPendingBindings is always false and executeBindings is empty. The static table's
 * indexes must match the slots the private constructor casts.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_price_alert_dialog: the alert's message, its buy and sell buttons and its close link. */
public class FragmentPriceAlertDialogBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps an id to a slot. For example, sellButton's id maps to 3, so that view
        // lands in bindings[3] and is cast to Button.
        sViewsWithIds.put(com.valvirio.R.id.messageText, 1);
        sViewsWithIds.put(com.valvirio.R.id.buyButton, 2);
        sViewsWithIds.put(com.valvirio.R.id.sellButton, 3);
        sViewsWithIds.put(com.valvirio.R.id.dismissTv, 4);
    }
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final Button sellButton;
    @NonNull
    public final TextView dismissTv;

    public FragmentPriceAlertDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts, so null is passed for them. The length of 5 is slot 0 plus the four
        // mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentPriceAlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type at that id; a mismatch throws ClassCastException when
        // the binding is built.
        this.messageText = (TextView) bindings[1];
        this.buyButton = (Button) bindings[2];
        this.sellButton = (Button) bindings[3];
        this.dismissTv = (TextView) bindings[4];
        // Tags the root with this instance so it can be retrieved from the dialog's view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass that has no bindings to run.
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
