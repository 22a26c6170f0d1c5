package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_filter_all_of_earn_dialog (its screen is not joined yet: no views); FragmentEarnHistoryFilterAllOfEarnDialogBinding2 is its implementation. */
public abstract class FragmentEarnHistoryFilterAllOfEarnDialogBinding extends ViewDataBinding {

    protected FragmentEarnHistoryFilterAllOfEarnDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
