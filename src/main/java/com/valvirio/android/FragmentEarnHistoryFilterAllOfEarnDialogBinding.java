/*
 * Base of the subscription filter's binding: it keeps references to the coin, status and period
 * texts and to the reset and apply buttons, each found once by id in the constructor. Tagging the
 * root and the rebind hooks are left to its implementation.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_filter_all_of_earn_dialog: the earn history's filter of subscriptions (coin, status, period); FragmentEarnHistoryFilterAllOfEarnDialogBindingImpl is its implementation. */
public abstract class FragmentEarnHistoryFilterAllOfEarnDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView txtSelectAsset;
    @NonNull public final android.widget.TextView txtSelectStatus;
    @NonNull public final android.widget.TextView txtSelectTime;
    @NonNull public final android.widget.Button btnReset;
    @NonNull public final android.widget.Button btnApply;

    /**
     * This constructor neither tags the root nor requests a rebind; the implementation's
     * constructor does both after this returns, so the view fields are already set by then.
     */
    protected FragmentEarnHistoryFilterAllOfEarnDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.txtSelectAsset = root.findViewById(com.valvirio.R.id.txtSelectAsset);
        this.txtSelectStatus = root.findViewById(com.valvirio.R.id.txtSelectStatus);
        this.txtSelectTime = root.findViewById(com.valvirio.R.id.txtSelectTime);
        this.btnReset = root.findViewById(com.valvirio.R.id.btnReset);
        this.btnApply = root.findViewById(com.valvirio.R.id.btnApply);
    }
}
