/*
 * Holds the rewards layout's views as final fields. They are a code text and button, a tab group
 * with its default tab, a view flipper, and two sets of a pull-to-refresh wrapper, an empty-state
 * list and an empty text. The generated subclass passes the views into the constructor, and
 * inflate reaches that subclass through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_rewards: the affiliate code, the commissions earned and the users referred. */
public abstract class FragmentRewardsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView affiliateCodeText;
    @NonNull
    public final android.widget.Button affiliateCodeButton;
    @NonNull
    public final android.widget.RadioGroup rewardsTabGroup;
    @NonNull
    public final android.widget.RadioButton defaultTabButton;
    /**
     * Only the view is held; which child the flipper shows is left to callers.
     */
    @NonNull
    public final android.widget.ViewFlipper rewardsViewFlipper;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout commissionHistorySwipeRefresh;
    @NonNull
    public final com.valvirio.android.EmptyStateRecyclerView commissionHistoryRecyclerView;
    @NonNull
    public final android.widget.TextView commissionHistoryEmptyView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout referredUsersSwipeRefresh;
    @NonNull
    public final com.valvirio.android.EmptyStateRecyclerView referredUsersRecyclerView;
    @NonNull
    public final android.widget.TextView referredUsersEmptyView;

    /**
     * The arguments bind by position. The three TextViews, two SwipeRefreshLayouts and two
     * EmptyStateRecyclerViews share types, so a subclass that swaps two of the same type still
     * compiles but wires the wrong views.
     */
    protected FragmentRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView affiliateCodeText
        , android.widget.Button affiliateCodeButton
        , android.widget.RadioGroup rewardsTabGroup
        , android.widget.RadioButton defaultTabButton
        , android.widget.ViewFlipper rewardsViewFlipper
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout commissionHistorySwipeRefresh
        , com.valvirio.android.EmptyStateRecyclerView commissionHistoryRecyclerView
        , android.widget.TextView commissionHistoryEmptyView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout referredUsersSwipeRefresh
        , com.valvirio.android.EmptyStateRecyclerView referredUsersRecyclerView
        , android.widget.TextView referredUsersEmptyView) {
        // The local field count comes from the subclass; this class registers nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.affiliateCodeText = affiliateCodeText;
        this.affiliateCodeButton = affiliateCodeButton;
        this.rewardsTabGroup = rewardsTabGroup;
        this.defaultTabButton = defaultTabButton;
        this.rewardsViewFlipper = rewardsViewFlipper;
        this.commissionHistorySwipeRefresh = commissionHistorySwipeRefresh;
        this.commissionHistoryRecyclerView = commissionHistoryRecyclerView;
        this.commissionHistoryEmptyView = commissionHistoryEmptyView;
        this.referredUsersSwipeRefresh = referredUsersSwipeRefresh;
        this.referredUsersRecyclerView = referredUsersRecyclerView;
        this.referredUsersEmptyView = referredUsersEmptyView;
    }

    @NonNull
    public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns whatever binding the mapper pairs with this layout, typed here
        // as this class.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.activity_rewards, root, attachToRoot);
    }
}
