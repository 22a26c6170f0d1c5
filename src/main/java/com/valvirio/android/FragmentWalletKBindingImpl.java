/*
 * Builds the wallet screen's binding from an inflated tree and keeps it in step with its three
 * included layouts. Static tables tell mapBindings which slot of a 22-slot array each view id and
 * each include fills. The private constructor casts those slots into the superclass fields, links
 * the three nested bindings to this one, tags the root and marks everything dirty. From then on,
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's own mDirty flag
 * first. Then they handle the three nested bindings in one fixed order: KYC state banner, KYC
 * panel, balance info.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_wallet_k (the generated implementation of FragmentWalletKBinding). */
public class FragmentWalletKBindingImpl extends FragmentWalletKBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 22 entries, the same count as the array mapBindings is asked to fill.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The three includes are named by layout name and resource id and sent to slots 10, 11 and
        // 18. The constructor casts exactly those slots to the three nested binding types, so the
        // orders must agree.
        sIncludes.setIncludes(21, new String[] {"view_new_kyc_state_banner", "view_wallet_kyc_panel", "view_wallet_balance_info"}, new int[] {10, 11, 18}, new int[] {com.valvirio.wallet.R.layout.view_new_kyc_state_banner, com.valvirio.wallet.R.layout.view_wallet_kyc_panel, com.valvirio.wallet.R.layout.view_wallet_balance_info});
        sViewsWithIds = new SparseIntArray();
        // Each put sends a view id to its slot. Slot 0 is absent because it holds the root, cast
        // to SwipeRefreshLayout, and slots 10, 11 and 18 belong to the includes. For example,
        // tabLayout's id maps to 19, so bindings[19] becomes the TabLayout field.
        sViewsWithIds.put(com.valvirio.wallet.R.id.appBar, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.totalValueTv, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivWalletMask, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivWalletSearch, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnNotification, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBadgeNotification, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivNewAccount, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvWalletTotalBalance, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvWalletCurrency, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvSourceOfFund, 12);
        sViewsWithIds.put(com.valvirio.wallet.R.id.notesViewPanel, 13);
        sViewsWithIds.put(com.valvirio.wallet.R.id.vpAnnouncement, 14);
        sViewsWithIds.put(com.valvirio.wallet.R.id.llSkeletonAnnouncement, 15);
        sViewsWithIds.put(com.valvirio.wallet.R.id.flAnnouncementContainer, 16);
        sViewsWithIds.put(com.valvirio.wallet.R.id.flBannerContainer, 17);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tabLayout, 19);
        sViewsWithIds.put(com.valvirio.wallet.R.id.walletContainer, 20);
    }

    private boolean mDirty = true;

    public FragmentWalletKBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, of which indexes 0 to 20 are cast below into the twenty-one superclass
        // members.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentWalletKBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (ViewNewKycStateBannerBinding) bindings[10]
            , (ViewWalletKycPanelBinding) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (ViewWalletBalanceInfoBinding) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]);
        // Registers this binding as the containing binding of each include, so their rebind
        // requests are routed through this one.
        setContainedBinding(this.layoutKYCStateBanner);
        setContainedBinding(this.layoutNewKyc);
        setContainedBinding(this.layoutBalanceInfo);
        setRootTag(root);
        // Runs after the nested fields were set by the superclass constructor, since invalidateAll
        // calls into all three includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // Invalidating each include too means a full invalidation also redraws the three included
        // layouts, not just this one.
        layoutKYCStateBanner.invalidateAll();
        layoutNewKyc.invalidateAll();
        layoutBalanceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the own flag under the lock first; the nested checks run outside it.
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        // Returns true as soon as one include has pending work. The result is false only when this
        // binding and all three includes are clean.
        if (layoutKYCStateBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutNewKyc.hasPendingBindings()) {
            return true;
        }
        if (layoutBalanceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any observed change marks only this binding dirty and returns true, without checking
            // which field; the includes are not touched.
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no views of its own to write, the bind clears the flag and then runs each include's
        // bindings through executeBindingsOn, in the same order as elsewhere.
        synchronized (this) {
            mDirty = false;
        }
        executeBindingsOn(layoutKYCStateBanner);
        executeBindingsOn(layoutNewKyc);
        executeBindingsOn(layoutBalanceInfo);
    }
}
