/*
 * Base for a supported bank row that holds its name text and a check mark image, which subclasses
 * look up and pass to the protected constructor.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A bank Xfers supports. */
public abstract class ItemXfersSupportedBankBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.ImageView ivChecked;

    protected ItemXfersSupportedBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBankName
        , android.widget.ImageView ivChecked) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBankName = tvBankName;
        this.ivChecked = ivChecked;
    }

    /**
     * Inflates through DataBindingUtil, so the wallet layout's registered binding is built rather
     * than this abstract type; with attachToRoot true, the row is added to root.
     */
    @NonNull
    public static ItemXfersSupportedBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.item_xfers_supported_bank, root, attachToRoot);
    }
}
