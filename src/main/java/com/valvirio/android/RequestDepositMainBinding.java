/*
 * Holds the views of the fiat deposit screen's layout as final fields: the app bar, the back row,
 * the title, the tab strip and the pager. It also gives a static way to inflate that layout. A
 * concrete subclass chosen by the binding mapper passes the found views to the protected
 * constructor, and callers then work through these fields.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The deposit tabs of a fiat. */
public abstract class RequestDepositMainBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout rlBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Each view argument is stored once in its final field. _localFieldCount goes on unchanged to
     * the base binding, which uses it to size its tracking of observed fields.
     */
    protected RequestDepositMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout rlBack
        , android.widget.TextView tvTitle
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.rlBack = rlBack;
        this.tvTitle = tvTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static RequestDepositMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_request_deposit_main, root, attachToRoot);
    }
}
