/*
 * Gives the header_select_voucher layout a binding type with its one text view as a field. inflate
 * asks DataBindingUtil for that layout, which returns whichever binding class it maps the layout
 * to.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of header_select_voucher. */
public abstract class HeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHeader;

    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the account module's R class. With attachToRoot false, adding
        // the root to a parent is left to the caller.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.header_select_voucher, root, attachToRoot);
    }
}
