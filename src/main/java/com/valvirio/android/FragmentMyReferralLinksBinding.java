/*
 * Declares the four views of the referral-links layout as final fields. The Impl subclass sets
 * them once through the protected constructor. inflate lets DataBindingUtil build that subclass on
 * the inflated account-module layout. The binding holds no variables.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_my_referral_links: the user's referral links and the button that adds one. */
public abstract class FragmentMyReferralLinksBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvEmptyItems;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvReferralLinks;
    @NonNull
    public final android.widget.Button btnAddNewReferralLink;

    /**
     * The arguments arrive in slot order from the subclass and are stored unchanged.
     * _localFieldCount goes to ViewDataBinding as the number of observable slots.
     */
    protected FragmentMyReferralLinksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvEmptyItems
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.recyclerview.widget.RecyclerView rvReferralLinks
        , android.widget.Button btnAddNewReferralLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmptyItems = tvEmptyItems;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvReferralLinks = rvReferralLinks;
        this.btnAddNewReferralLink = btnAddNewReferralLink;
    }

    /**
     * The return type is this abstract class, while the concrete object is the one DataBindingUtil
     * creates for the layout.
     */
    @NonNull
    public static FragmentMyReferralLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_my_referral_links, root, attachToRoot);
    }
}
