/*
 * Holds the RecyclerView of a balance pager page and inflates that page through DataBindingUtil,
 * which creates the concrete subclass. The abstract constructor only stores the list view it is
 * handed.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A page of the balance pager: balances without actions. */
public abstract class ItemEarnCryptoContainerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ItemEarnCryptoContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The layout inflated is row_earn_balance_container; with attachToRoot false, root only
     * supplies layout params.
     */
    @NonNull
    public static ItemEarnCryptoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.row_earn_balance_container, root, attachToRoot);
    }
}
