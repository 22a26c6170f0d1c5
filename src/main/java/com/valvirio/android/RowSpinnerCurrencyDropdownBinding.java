/*
 * Declares the coin icon, code and balance views of a currency dropdown row, found by id in the
 * constructor. The binding logic is left to a subclass.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_spinner_currency_dropdown: a coin's icon and code, and the user's balance of it. */
public abstract class RowSpinnerCurrencyDropdownBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView currencyIconIv;
    @NonNull
    public final android.widget.TextView currencyCodeTv;
    @NonNull
    public final android.widget.TextView balanceTv;

    protected RowSpinnerCurrencyDropdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields. setRootTag and the first rebind are left to the subclass
        // constructor that calls this one.
        super(bindingComponent, root, 0);
        this.currencyIconIv = root.findViewById(com.valvirio.R.id.currencyIconIv);
        this.currencyCodeTv = root.findViewById(com.valvirio.R.id.currencyCodeTv);
        this.balanceTv = root.findViewById(com.valvirio.R.id.balanceTv);
    }
}
