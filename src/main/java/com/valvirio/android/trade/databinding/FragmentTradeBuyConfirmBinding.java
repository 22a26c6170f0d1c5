/*
 * Abstract binding for the buy-confirmation layout, exposing its eight views as final fields and a
 * TradeBuyConfirmViewModel variable. Every inflate and bind factory uses
 * R.layout.fragment_trade_buy_confirm. The overloads without a component fill in DataBindingUtil's
 * default component before reaching ViewDataBinding. A concrete subclass supplies setViewModel and
 * writes the mViewModel field that getViewModel returns.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;

public abstract class FragmentTradeBuyConfirmBinding extends ViewDataBinding {

    /**
     * A subclass stores the value into mViewModel. Passing null leaves getViewModel returning
     * null.
     */
    public abstract void setViewModel(@Nullable com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel vm);

    /**
     * This reads the protected field directly, so it reflects the last setViewModel call.
     */
    @Nullable
    public com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel getViewModel() {
        return mViewModel;
    }

    // variables
    @Bindable
    protected com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel mViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnConfirmBuy;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgRefresh;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgView;
    /**
     * This view is a plain ImageView, and tvValidPrice is a plain TextView. Code that expects
     * AppCompat types must not cast them.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llPaymentMethodValue;
    @NonNull
    public final TextView tvValidPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPaymentMethodValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtUpdatingPrice;

    /**
     * The views come in already cast from the slots of the concrete subclass, in this parameter
     * order, and are only stored here.
     */
    public FragmentTradeBuyConfirmBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnConfirmBuy,
        androidx.appcompat.widget.AppCompatImageView imgRefresh,
        androidx.appcompat.widget.AppCompatImageView imgView, ImageView ivIcon,
        androidx.appcompat.widget.LinearLayoutCompat llPaymentMethodValue, TextView tvValidPrice,
        androidx.appcompat.widget.AppCompatTextView txtPaymentMethodValue,
        androidx.appcompat.widget.AppCompatTextView txtUpdatingPrice) {
        // This has to run before the fields are assigned; the local field count sizes the
        // superclass's observer table.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmBuy = btnConfirmBuy;
        this.imgRefresh = imgRefresh;
        this.imgView = imgView;
        this.ivIcon = ivIcon;
        this.llPaymentMethodValue = llPaymentMethodValue;
        this.tvValidPrice = tvValidPrice;
        this.txtPaymentMethodValue = txtPaymentMethodValue;
        this.txtUpdatingPrice = txtUpdatingPrice;
    }

    @NonNull
    public static FragmentTradeBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers need not hold one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTradeBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here picks which binding inflateInternal creates, so it has to stay
        // fragment_trade_buy_confirm.
        return ViewDataBinding.<FragmentTradeBuyConfirmBinding>inflateInternal(inflater, R.layout.fragment_trade_buy_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTradeBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the result comes back unattached, for use as a standalone view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTradeBuyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave attachment to the caller.
        return ViewDataBinding.<FragmentTradeBuyConfirmBinding>inflateInternal(inflater, R.layout.fragment_trade_buy_confirm, null, false, component);
    }

    //binding methods

    public static FragmentTradeBuyConfirmBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from the confirm layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTradeBuyConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the layout id resolves to a FragmentTradeBuyConfirmBinding subclass.
        return (FragmentTradeBuyConfirmBinding)bind(component, view, R.layout.fragment_trade_buy_confirm);
    }
}
