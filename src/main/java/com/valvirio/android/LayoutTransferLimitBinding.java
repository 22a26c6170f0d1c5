/*
 * Exposes the content text view of the transfer-limit layout and leaves binding to a subclass.
 * inflate asks DataBindingUtil to build the concrete binding for that layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The transfer limits. */
public abstract class LayoutTransferLimitBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;

    protected LayoutTransferLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass maps this text view from the view tree and passes it in before this
        // constructor runs.
        this.tvContent = tvContent;
    }

    @NonNull
    public static LayoutTransferLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.layout_transfer_limit, root, attachToRoot);
    }
}
