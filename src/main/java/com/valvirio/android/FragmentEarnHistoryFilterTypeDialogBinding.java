/*
 * Abstract base of the transaction-type dialog's binding, holding the one list view found by id at
 * construction; its implementation supplies the rebind behaviour.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history_filter_type_dialog: the earn history's transaction types; FragmentEarnHistoryFilterTypeDialogBindingImpl is its implementation. */
public abstract class FragmentEarnHistoryFilterTypeDialogBinding extends ViewDataBinding {

    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Tagging the root and the first rebind are left to the implementation's constructor.
     */
    protected FragmentEarnHistoryFilterTypeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = root.findViewById(com.valvirio.R.id.recyclerView);
    }
}
