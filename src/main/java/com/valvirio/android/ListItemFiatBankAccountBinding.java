/*
 * Holds the three views of a bank-account row of the wallet module's list_item_fiat_bank_account
 * layout: the bank name, the account number and a delete button. The view references are final and
 * set once by the constructor. inflate has DataBindingUtil build the concrete binding for that
 * layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A bank account to withdraw to. */
public abstract class ListItemFiatBankAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.ImageView btnDelete;

    protected ListItemFiatBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBankName
        , android.widget.TextView tvAccountNumber
        , android.widget.ImageView btnDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBankName = tvBankName;
        this.tvAccountNumber = tvAccountNumber;
        this.btnDelete = btnDelete;
    }

    @NonNull
    public static ListItemFiatBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The row joins root only when attachToRoot is true. A null root is accepted.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.list_item_fiat_bank_account, root, attachToRoot);
    }
}
