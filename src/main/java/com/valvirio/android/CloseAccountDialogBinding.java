/*
 * Data-binding class for dialog_close_account that exposes its container, close icon, password
 * field and layout, acceptance checkbox and the close and cancel buttons as final view fields. The
 * class is abstract, so inflate returns a concrete subclass that DataBindingUtil creates. That
 * subclass calls the protected constructor, which passes the binding component, root and local
 * field count to ViewDataBinding and stores each view once.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_close_account: password and acceptance that close the account. */
public abstract class CloseAccountDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilPassword;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtPassword;
    @NonNull
    public final android.widget.CheckBox cbAcceptance;
    @NonNull
    public final android.widget.Button btCloseAccount;
    @NonNull
    public final android.widget.Button btCancel;

    /**
     * Each view reference can be set only here because the fields are final, and the order of the
     * parameters must match the order in which a subclass passes the views.
     */
    protected CloseAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.ImageView ivClose
        , com.google.android.material.textfield.TextInputLayout tilPassword
        , com.google.android.material.textfield.TextInputEditText edtPassword
        , android.widget.CheckBox cbAcceptance
        , android.widget.Button btCloseAccount
        , android.widget.Button btCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivClose = ivClose;
        this.tilPassword = tilPassword;
        this.edtPassword = edtPassword;
        this.cbAcceptance = cbAcceptance;
        this.btCloseAccount = btCloseAccount;
        this.btCancel = btCancel;
    }

    @NonNull
    public static CloseAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater rules: with attachToRoot true the dialog's root view is added to
        // root, and with false root only supplies layout parameters, or none when it is null.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_close_account, root, attachToRoot);
    }
}
