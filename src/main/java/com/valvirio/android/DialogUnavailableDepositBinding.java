/*
 * Declares the three views of the unavailable-deposit dialog for a generated subclass to supply.
 * It inflates the layout through DataBindingUtil, which builds the concrete binding registered for
 * that layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Why the fiat can't be deposited. */
public abstract class DialogUnavailableDepositBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.Button btnClose;

    /**
     * Protected so only a subclass can build it. The subclass passes views it has already found,
     * and they stay fixed for the binding's life.
     */
    protected DialogUnavailableDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvContent
        , android.widget.Button btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.btnClose = btnClose;
    }

    @NonNull
    public static DialogUnavailableDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the inflated view to root, while false
        // only uses root for layout params.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.dialog_unavailable_deposit, root, attachToRoot);
    }
}
