/*
 * Abstract binding for one wallet tab's coin list: a RecyclerView and an empty-state TextView,
 * which a subclass resolves and passes in. inflate builds the concrete binding for the wallet
 * module's layout through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The wallet's coins of a tab. */
public abstract class FragmentWalletBoardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWallet;
    @NonNull
    public final android.widget.TextView tvEmpty;

    /**
     * Does no lookups: the views are stored exactly as passed, null included. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected FragmentWalletBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvWallet
        , android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvWallet = rvWallet;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentWalletBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_wallet_board, root, attachToRoot);
    }
}
