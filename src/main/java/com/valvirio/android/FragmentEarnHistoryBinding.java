/*
 * Holds direct references to the three views of the earn history screen, each found once by id
 * when the binding is built. The binding behaviour comes from a subclass, and this abstract base
 * takes the count of observable slots from that subclass.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_history: a tab per transaction type over a pager of their moves; FragmentEarnHistoryBindingImpl is its implementation. */
public abstract class FragmentEarnHistoryBinding extends ViewDataBinding {

    @NonNull public final com.google.android.material.tabs.TabLayout tabTxnsLayout;
    @NonNull public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull public final android.view.View fragmentSkeleton;

    /**
     * localFieldCount goes straight to the library, which sizes the slots for observed fields from
     * it; the implementation in this package passes zero.
     */
    protected FragmentEarnHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.tabTxnsLayout = root.findViewById(com.valvirio.R.id.tabTxnsLayout);
        this.viewPager = root.findViewById(com.valvirio.R.id.viewPager);
        this.fragmentSkeleton = root.findViewById(com.valvirio.R.id.fragmentSkeleton);
    }
}
