/*
 * Gives typed access to the fragment_referral_record layout's tab strip and view pager. The static
 * inflate builds the view tree through DataBindingUtil; since this class is abstract, a concrete
 * subclass passes both views to the protected constructor, which keeps them in the final fields.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_referral_record: the commission and referred-user tabs. */
public abstract class ReferralRecordBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ReferralRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ReferralRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the com.valvirio.account resources; with attachToRoot false,
        // the caller must add the returned root to its parent.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_referral_record, root, attachToRoot);
    }
}
