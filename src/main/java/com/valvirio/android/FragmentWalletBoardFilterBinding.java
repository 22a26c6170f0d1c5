/*
 * Abstract binding for the wallet's coin search results: a LinearLayout container, a RecyclerView
 * of coins and an empty-state TextView, handed in by a subclass. inflate builds the concrete
 * binding for the wallet module's filter layout through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The coins a search found. */
public abstract class FragmentWalletBoardFilterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCoins;
    @NonNull
    public final android.widget.TextView tvEmpty;

    /**
     * The views are stored exactly as passed, so resolving them from the tree is the subclass's
     * job, and _localFieldCount goes straight to ViewDataBinding. The order is fixed: container,
     * list, empty text.
     */
    protected FragmentWalletBoardFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView rvCoins
        , android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rvCoins = rvCoins;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentWalletBoardFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_wallet_board_filter, root, attachToRoot);
    }
}
