/*
 * Abstract binding for the bank-account picker. Its constructor receives views already found by
 * the subclass and keeps them as final fields. inflate asks DataBindingUtil for the layout, and
 * the result is the concrete subclass registered for that layout. setViewModel is left to the
 * subclass so it can schedule a rebind, and getViewModel returns whatever model was last stored.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The bank accounts to withdraw to. */
public abstract class FragmentSelectBankAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.ImageView btnAdd;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bankAccountList;
    /**
     * An EmptyGeneralView, separate from btnAdd; the subclass makes it visible only when the
     * account list is known to be empty.
     */
    @NonNull
    public final com.valvirio.android.mvvm.view.custom.EmptyGeneralView addButton;
    @NonNull
    public final android.view.View snackbarAnchor;
    @Nullable
    protected com.valvirio.android.BankAccountViewModel mViewModel;

    protected FragmentSelectBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.widget.ImageView btnAdd
        , androidx.recyclerview.widget.RecyclerView bankAccountList
        , com.valvirio.android.mvvm.view.custom.EmptyGeneralView addButton
        , android.view.View snackbarAnchor) {
        // _localFieldCount is the number of observables the subclass tracks; the concrete class
        // passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnAdd = btnAdd;
        this.bankAccountList = bankAccountList;
        this.addButton = addButton;
        this.snackbarAnchor = snackbarAnchor;
    }

    /**
     * Implementations must store the model in mViewModel and request a rebind, or getViewModel and
     * the empty view will be out of date.
     */
    public abstract void setViewModel(@Nullable com.valvirio.android.BankAccountViewModel viewModel);

    @Nullable
    public com.valvirio.android.BankAccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSelectBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the view is inflated with root's layout params but is not added
        // to root.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_select_bank_account, root, attachToRoot);
    }
}
