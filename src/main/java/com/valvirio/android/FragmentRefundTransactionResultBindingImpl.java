/*
 * Makes the abstract refund-result binding instantiable; all view lookups happen in the parent
 * constructor.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_refund_transaction_result (trading module): its views are in [FragmentRefundTransactionResultBinding]. */
public class FragmentRefundTransactionResultBindingImpl extends FragmentRefundTransactionResultBinding {

    public FragmentRefundTransactionResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
