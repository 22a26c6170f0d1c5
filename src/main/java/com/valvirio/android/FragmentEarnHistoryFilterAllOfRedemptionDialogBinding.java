/*
 * Holds the views of the redemption filter: three selector texts plus reset and apply buttons,
 * each looked up once by id in the constructor. It declares no variable and binds nothing, so
 * callers set the selected values and the button listeners on these fields directly.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_filter_all_of_redemption_dialog: the earn history's filter of redemptions (coin, redemption method, period). */
public class FragmentEarnHistoryFilterAllOfRedemptionDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView txtSelectAsset;
    @NonNull public final android.widget.TextView txtSelectStatus;
    @NonNull public final android.widget.TextView txtSelectTime;
    @NonNull public final android.widget.Button btnReset;
    @NonNull public final android.widget.Button btnApply;

    public FragmentEarnHistoryFilterAllOfRedemptionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.txtSelectAsset = root.findViewById(com.valvirio.R.id.txtSelectAsset);
        this.txtSelectStatus = root.findViewById(com.valvirio.R.id.txtSelectStatus);
        this.txtSelectTime = root.findViewById(com.valvirio.R.id.txtSelectTime);
        this.btnReset = root.findViewById(com.valvirio.R.id.btnReset);
        this.btnApply = root.findViewById(com.valvirio.R.id.btnApply);
        // Tagging the root lets the library map the view back to this binding; the rebind queued
        // next runs an empty executeBindings.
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
        // Returns false for every id, so no variable can be passed in through the generic setter.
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
