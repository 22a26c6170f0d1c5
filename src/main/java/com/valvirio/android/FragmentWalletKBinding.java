/*
 * Abstract binding for the wallet's main screen. It holds the swipe-to-refresh root and the app
 * bar with the totals, currency and icons. It also holds three bindings of included layouts, the
 * announcement pager with its skeleton and containers, the banner container, the tab row and the
 * container below it. A subclass resolves all twenty-one members from the inflated tree and passes
 * them to the protected constructor in a fixed order, and the constructor only stores them.
 * inflate builds the concrete binding for the wallet module's layout, after which callers reach
 * views and nested bindings through these final fields.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The wallet: total balance, notices, KYC banners, balance pager and the coin tabs. */
public abstract class FragmentWalletKBinding extends ViewDataBinding {
    /**
     * The top of the list of members; the concrete subclass gets it from the array slot it
     * reserves for the root view rather than by id.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView totalValueTv;
    @NonNull
    public final android.widget.ImageView ivWalletMask;
    @NonNull
    public final android.widget.ImageView ivWalletSearch;
    @NonNull
    public final android.widget.ImageView btnNotification;
    @NonNull
    public final android.widget.TextView tvBadgeNotification;
    @NonNull
    public final android.widget.ImageView ivNewAccount;
    @NonNull
    public final android.widget.TextView tvWalletTotalBalance;
    @NonNull
    public final android.widget.TextView tvWalletCurrency;
    /**
     * A nested binding of an included layout, not a view. Its own views are reached through it,
     * and the concrete subclass invalidates and rebinds it together with this binding.
     */
    @NonNull
    public final ViewNewKycStateBannerBinding layoutKYCStateBanner;
    /**
     * Also an included layout's binding, handled the same way as layoutKYCStateBanner.
     */
    @NonNull
    public final ViewWalletKycPanelBinding layoutNewKyc;
    @NonNull
    public final android.widget.TextView tvSourceOfFund;
    @NonNull
    public final android.widget.LinearLayout notesViewPanel;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpAnnouncement;
    @NonNull
    public final android.widget.LinearLayout llSkeletonAnnouncement;
    @NonNull
    public final android.widget.FrameLayout flAnnouncementContainer;
    @NonNull
    public final android.widget.FrameLayout flBannerContainer;
    /**
     * The third included layout's binding; like the other two, it is rebound together with this
     * binding.
     */
    @NonNull
    public final ViewWalletBalanceInfoBinding layoutBalanceInfo;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.FrameLayout walletContainer;

    /**
     * Parameters arrive in the same order as the fields. Swapping two of the same type, such as
     * two TextViews, would still compile but would point a field at the wrong view.
     */
    protected FragmentWalletKBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.TextView totalValueTv
        , android.widget.ImageView ivWalletMask
        , android.widget.ImageView ivWalletSearch
        , android.widget.ImageView btnNotification
        , android.widget.TextView tvBadgeNotification
        , android.widget.ImageView ivNewAccount
        , android.widget.TextView tvWalletTotalBalance
        , android.widget.TextView tvWalletCurrency
        , ViewNewKycStateBannerBinding layoutKYCStateBanner
        , ViewWalletKycPanelBinding layoutNewKyc
        , android.widget.TextView tvSourceOfFund
        , android.widget.LinearLayout notesViewPanel
        , androidx.viewpager.widget.ViewPager vpAnnouncement
        , android.widget.LinearLayout llSkeletonAnnouncement
        , android.widget.FrameLayout flAnnouncementContainer
        , android.widget.FrameLayout flBannerContainer
        , ViewWalletBalanceInfoBinding layoutBalanceInfo
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.FrameLayout walletContainer) {
        // Only stores what it is given. No lookup happens here, so each field is exactly what the
        // subclass passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.appBar = appBar;
        this.totalValueTv = totalValueTv;
        this.ivWalletMask = ivWalletMask;
        this.ivWalletSearch = ivWalletSearch;
        this.btnNotification = btnNotification;
        this.tvBadgeNotification = tvBadgeNotification;
        this.ivNewAccount = ivNewAccount;
        this.tvWalletTotalBalance = tvWalletTotalBalance;
        this.tvWalletCurrency = tvWalletCurrency;
        this.layoutKYCStateBanner = layoutKYCStateBanner;
        this.layoutNewKyc = layoutNewKyc;
        this.tvSourceOfFund = tvSourceOfFund;
        this.notesViewPanel = notesViewPanel;
        this.vpAnnouncement = vpAnnouncement;
        this.llSkeletonAnnouncement = llSkeletonAnnouncement;
        this.flAnnouncementContainer = flAnnouncementContainer;
        this.flBannerContainer = flBannerContainer;
        this.layoutBalanceInfo = layoutBalanceInfo;
        this.tabLayout = tabLayout;
        this.walletContainer = walletContainer;
    }

    @NonNull
    public static FragmentWalletKBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_wallet_k, root, attachToRoot);
    }
}
