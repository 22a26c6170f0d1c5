/*
 * Data-binding class for fragment_close_account_success that exposes its description text and its
 * acknowledgement button as final fields. A concrete subclass passes both views to the protected
 * constructor, which also hands the binding component, root and local field count to
 * ViewDataBinding. Instances come from inflate through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_close_account_success. */
public abstract class CloseAccountSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.Button btUnderstand;

    protected CloseAccountSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDescription
        , android.widget.Button btUnderstand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.btUnderstand = btUnderstand;
    }

    @NonNull
    public static CloseAccountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is returned unattached, and root, if given,
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_close_account_success, root, attachToRoot);
    }
}
