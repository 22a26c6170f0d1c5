/*
 * Declares the two text views of a deposit method row and a static inflate that builds the
 * concrete binding through DataBindingUtil. The subclass constructor hands in the views it found
 * in the inflated tree.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A deposit method. */
public abstract class ItemChooseMethodDepositSgdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvDescription;

    protected ItemChooseMethodDepositSgdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName
        , android.widget.TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvDescription = tvDescription;
    }

    /**
     * DataBindingUtil.inflate creates the binding registered for the layout and casts it to this
     * type. With attachToRoot false, root only supplies layout params and the new row is not added
     * to it.
     */
    @NonNull
    public static ItemChooseMethodDepositSgdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.item_choose_method_deposit_sgd, root, attachToRoot);
    }
}
