/*
 * Data-binding class for the coin search screen that exposes the back button, the search field,
 * the clear-text icon and the fragment container that holds the results. A concrete subclass
 * passes these views to the protected constructor. Instances come from inflate, which goes through
 * DataBindingUtil with the wallet module's fragment_search_coin layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The coin search: its field and the coins found. */
public abstract class CoinSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.EditText edtSearch;
    @NonNull
    public final android.widget.ImageView ivClearText;
    /**
     * The results are shown by a fragment placed in this container view, not by a list in this
     * layout.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    protected CoinSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.widget.EditText edtSearch
        , android.widget.ImageView ivClearText
        , androidx.fragment.app.FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.edtSearch = edtSearch;
        this.ivClearText = ivClearText;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static CoinSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout resource comes from com.valvirio.wallet.R, unlike the other bindings in this
        // package.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_search_coin, root, attachToRoot);
    }
}
