package com.valvirio.android;

import androidx.recyclerview.widget.RecyclerView;

/** The list of the wallet's balance pager, which its tabs scroll. */
public interface WalletListViews {
    RecyclerView getRecyclerView();
}
