/*
 * Holds typed references to the views of the fragment_buy_sell_swap_parent layout: a fragment
 * container, a back button, three radio buttons, a radio group and two titles. It also offers
 * static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which call ViewDataBinding
 * with the layout id. No model variable is declared, so the binding only gives access to views.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;

public abstract class FragmentBuySellSwapParentBinding extends ViewDataBinding {
    public final FragmentContainerView fcvPager;
    public final ImageButton ibBack;
    public final AppCompatRadioButton rbTradeBuy;
    public final AppCompatRadioButton rbTradeSell;
    public final AppCompatRadioButton rbTradeSwap;
    public final RadioGroup rgTradeTab;
    public final AppCompatTextView tvTitleTradeBuySell;
    public final AppCompatTextView tvTitleTradeSwap;

    /**
     * Each view is stored as given, so a subclass must pass them in this exact parameter order.
     */
    public FragmentBuySellSwapParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView fcvPager, ImageButton ibBack, AppCompatRadioButton rbTradeBuy,
            AppCompatRadioButton rbTradeSell, AppCompatRadioButton rbTradeSwap, RadioGroup rgTradeTab,
            AppCompatTextView tvTitleTradeBuySell, AppCompatTextView tvTitleTradeSwap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fcvPager = fcvPager;
        this.ibBack = ibBack;
        this.rbTradeBuy = rbTradeBuy;
        this.rbTradeSell = rbTradeSell;
        this.rbTradeSwap = rbTradeSwap;
        this.rgTradeTab = rgTradeTab;
        this.tvTitleTradeBuySell = tvTitleTradeBuySell;
        this.tvTitleTradeSwap = tvTitleTradeSwap;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
     * returned view itself.
     */
    public static FragmentBuySellSwapParentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root view to a container.
     */
    public static FragmentBuySellSwapParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBuySellSwapParentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentBuySellSwapParentBinding>inflateInternal(inflater, R.layout.fragment_buy_sell_swap_parent, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentBuySellSwapParentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBuySellSwapParentBinding>inflateInternal(inflater, R.layout.fragment_buy_sell_swap_parent, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_buy_sell_swap_parent, using the default
     * component, instead of inflating a new one.
     */
    public static FragmentBuySellSwapParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBuySellSwapParentBinding bind(View view, Object component) {
        return (FragmentBuySellSwapParentBinding)bind(component, view, R.layout.fragment_buy_sell_swap_parent);
    }
}
