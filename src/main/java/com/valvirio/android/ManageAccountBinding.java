/*
 * Holds the two rows of the account module's fragment_manage_account layout, the lock-account and
 * close-account constraint layouts, for a screen to attach handlers to. The references are final
 * and set once by the constructor. inflate has DataBindingUtil build the binding for that layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_manage_account: the lock and close rows of Manage account. */
public abstract class ManageAccountBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLockAccount;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCloseAccount;

    protected ManageAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clLockAccount
        , androidx.constraintlayout.widget.ConstraintLayout clCloseAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLockAccount = clLockAccount;
        this.clCloseAccount = clCloseAccount;
    }

    @NonNull
    public static ManageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the account module's R, not the wallet R used by the other
        // bindings here.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_manage_account, root, attachToRoot);
    }
}
