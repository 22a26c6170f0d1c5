/*
 * Exposes the rewards screen's views from the account module's layout: a radio group and a
 * ViewFlipper that shows one child page at a time. There is a gifts page with its own
 * pull-to-refresh and a LinearLayout for the empty explore state. There is also an awards page
 * whose list has a separate refresh layout and a text view. The concrete subclass passes in the
 * found views, and callers read the public fields after inflate.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_ps_rewards: my rewards, the gifts by category and the awards held. */
public abstract class RewardsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup awardsRadioGroup;
    @NonNull
    public final android.widget.ViewFlipper awardsViewFlipper;
    /**
     * The two SwipeRefreshLayout fields are separate, so each page's refresh spinner is started
     * and stopped on its own.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout giftRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout llEmptyExplore;
    @NonNull
    public final android.widget.LinearLayout giftView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout userAwardsRefreshLayout;
    /**
     * The field is typed as the app's EmptyStateRecyclerView rather than a plain RecyclerView, so
     * callers reach that class's own members without a cast.
     */
    @NonNull
    public final com.valvirio.android.EmptyStateRecyclerView userAwardsRecyclerView;
    @NonNull
    public final android.widget.TextView userAwardsEmptyView;

    protected RewardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup awardsRadioGroup
        , android.widget.ViewFlipper awardsViewFlipper
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout giftRefreshLayout
        , android.widget.LinearLayout llEmptyExplore
        , android.widget.LinearLayout giftView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout userAwardsRefreshLayout
        , com.valvirio.android.EmptyStateRecyclerView userAwardsRecyclerView
        , android.widget.TextView userAwardsEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardsRadioGroup = awardsRadioGroup;
        this.awardsViewFlipper = awardsViewFlipper;
        this.giftRefreshLayout = giftRefreshLayout;
        this.llEmptyExplore = llEmptyExplore;
        this.giftView = giftView;
        this.userAwardsRefreshLayout = userAwardsRefreshLayout;
        this.userAwardsRecyclerView = userAwardsRecyclerView;
        this.userAwardsEmptyView = userAwardsEmptyView;
    }

    @NonNull
    public static RewardsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout comes from the account module's resources, not from the wallet module's
        // resources that the deposit bindings use.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_ps_rewards, root, attachToRoot);
    }
}
