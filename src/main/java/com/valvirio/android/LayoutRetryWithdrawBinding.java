/*
 * Holds the retry button for the withdraw retry layout and leaves all binding logic to a subclass.
 * inflate goes through DataBindingUtil, which builds the concrete binding for the layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The balance couldn't load: try again. */
public abstract class LayoutRetryWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnRetry;

    protected LayoutRetryWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass hands in the button after mapping the view tree, before this constructor
        // runs.
        this.btnRetry = btnRetry;
    }

    @NonNull
    public static LayoutRetryWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.layout_retry_withdraw, root, attachToRoot);
    }
}
