/*
 * Exposes seven views of the selectable voucher layout as public final fields, each set once by
 * the constructor from views the subclass has already found and cast. inflate goes through
 * DataBindingUtil, so the object returned is whichever binding the library maps to that layout,
 * typed as this base class. The layout comes from the account module's resources, not from the
 * wallet's like the other bindings here.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of view_selectable_voucher: the voucher card's two halves. */
public abstract class VoucherViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout leftBackground;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView expiryText;
    /**
     * Typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout rightBackground;
    @NonNull
    public final android.widget.TextView quantityText;
    @NonNull
    public final android.widget.Button actionButton;

    /**
     * The arguments must come in this order, since each is stored in the field of the same name.
     */
    protected VoucherViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout leftBackground
        , android.widget.TextView nameText
        , android.widget.TextView expiryText
        , android.view.View divider
        , android.widget.LinearLayout rightBackground
        , android.widget.TextView quantityText
        , android.widget.Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftBackground = leftBackground;
        this.nameText = nameText;
        this.expiryText = expiryText;
        this.divider = divider;
        this.rightBackground = rightBackground;
        this.quantityText = quantityText;
        this.actionButton = actionButton;
    }

    /**
     * attachToRoot false lets a parent give layout params without adding the view to it.
     */
    @NonNull
    public static VoucherViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.view_selectable_voucher, root, attachToRoot);
    }
}
