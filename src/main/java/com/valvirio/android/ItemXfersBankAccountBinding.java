/*
 * Base for a bank account row that holds bank name, account number and status texts plus edit and
 * delete buttons. Subclasses look the views up and hand them to the protected constructor, which
 * stores them in final fields. inflate goes through DataBindingUtil, so the instance it returns is
 * the binding class registered for the wallet layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A bank account of the user's Xfers account. */
public abstract class ItemXfersBankAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.Button btnEdit;
    @NonNull
    public final android.widget.Button btnDelete;

    /**
     * Passes the local field count to the base class, which sizes its observed-field storage from
     * it.
     */
    protected ItemXfersBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBankName
        , android.widget.TextView tvAccountNumber
        , android.widget.TextView tvStatus
        , android.widget.Button btnEdit
        , android.widget.Button btnDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBankName = tvBankName;
        this.tvAccountNumber = tvAccountNumber;
        this.tvStatus = tvStatus;
        this.btnEdit = btnEdit;
        this.btnDelete = btnDelete;
    }

    @NonNull
    public static ItemXfersBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.item_xfers_bank_account, root, attachToRoot);
    }
}
