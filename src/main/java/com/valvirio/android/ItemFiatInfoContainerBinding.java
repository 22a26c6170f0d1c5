/*
 * Abstract binding that holds the RecyclerView of a fiat balance page. A concrete subclass passes
 * that view in through the protected constructor, and inflate gets an instance from
 * DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A page of the balance pager: the fiat wallets. */
public abstract class ItemFiatInfoContainerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ItemFiatInfoContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItemFiatInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates row_fiat_balance_container from the wallet module's resources and returns
        // whatever binding the mapper creates for that layout.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.row_fiat_balance_container, root, attachToRoot);
    }
}
