/*
 * Declares the views of the bank-account dialog: two input layouts, three text inputs and a submit
 * button. The binding has no data variable, so it never fills or reads these fields, and the code
 * that owns the dialog reads the entered text and handles the button. The constructor stores the
 * views passed in by the generated subclass. inflate builds the
 * fragment_xfers_add_bank_account_dialog layout through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Adding or editing an Xfers bank account. */
public abstract class FragmentXfersAddBankAccountDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout bankNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText txtBankNameValue;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout accountNumberLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText accountNumberValue;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText accountNameValue;
    @NonNull
    public final android.widget.Button btnXfersAddBankAccount;

    protected FragmentXfersAddBankAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout bankNameLayout
        , com.google.android.material.textfield.TextInputEditText txtBankNameValue
        , com.google.android.material.textfield.TextInputLayout accountNumberLayout
        , com.google.android.material.textfield.TextInputEditText accountNumberValue
        , com.google.android.material.textfield.TextInputEditText accountNameValue
        , android.widget.Button btnXfersAddBankAccount) {
        // _localFieldCount goes straight to ViewDataBinding. The subclass in this package passes 0
        // because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.bankNameLayout = bankNameLayout;
        this.txtBankNameValue = txtBankNameValue;
        this.accountNumberLayout = accountNumberLayout;
        this.accountNumberValue = accountNumberValue;
        this.accountNameValue = accountNameValue;
        this.btnXfersAddBankAccount = btnXfersAddBankAccount;
    }

    @NonNull
    public static FragmentXfersAddBankAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the implementation registered for this layout id, and the
        // result is returned as this type.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_xfers_add_bank_account_dialog, root, attachToRoot);
    }
}
