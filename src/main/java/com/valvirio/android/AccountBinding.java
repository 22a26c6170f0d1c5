/*
 * Gives fragment_account a typed binding: inflate hands the layout to DataBindingUtil, which
 * builds the concrete binding, and this abstract class adds no view fields of its own.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_account: it binds no views. */
public abstract class AccountBinding extends ViewDataBinding {

    /**
     * Subclasses call this; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the account module's R class, not the app's R.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_account, root, attachToRoot);
    }
}
