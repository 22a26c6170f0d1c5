/*
 * Declares the balance pager's binding type, which holds the tab strip and the page list found in
 * the inflated layout as public final fields. inflate builds the concrete binding through the data
 * binding library, and getRecyclerView hands the page list to code that works through the
 * WalletListViews interface.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The balance pager: its two tabs and the list of pages. */
public abstract class ViewWalletBalanceInfoBinding extends ViewDataBinding implements WalletListViews {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tlBalanceInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBalanceInfo;

    /**
     * The views arrive already found and cast by the subclass; _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected ViewWalletBalanceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tlBalanceInfo
        , androidx.recyclerview.widget.RecyclerView rvBalanceInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlBalanceInfo = tlBalanceInfo;
        this.rvBalanceInfo = rvBalanceInfo;
    }

    /**
     * With attachToRoot false, a given parent only supplies layout params and the caller adds the
     * view itself.
     */
    @NonNull
    public static ViewWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.view_wallet_balance_info, root, attachToRoot);
    }

    /**
     * Returns the same list as the rvBalanceInfo field.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return rvBalanceInfo;
    }
}
