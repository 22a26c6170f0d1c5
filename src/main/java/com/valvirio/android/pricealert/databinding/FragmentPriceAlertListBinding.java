/*
 * Declares the binding type for the price alert list layout. It holds final references to the
 * layout's views and to the included retry binding, two bindable model slots, and static factories
 * that inflate the layout or attach to an existing view. Subclasses implement the two model
 * setters; the getters return whatever was last stored in the protected fields.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentPriceAlertListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coinIv;
    @NonNull
    public final android.widget.TextView coinNameTv;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupResult;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgDeleteAll;
    /**
     * Binding of the included retry layout rather than a plain view, so callers reach its views
     * through this object.
     */
    @NonNull
    public final PriceAlertLayoutRetryBinding layoutRetry;
    @NonNull
    public final View lineHeader;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingIcon;
    @NonNull
    public final android.widget.TextView numberAlertTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPriceAlertListAll;
    @NonNull
    public final com.valvirio.android.mvvm.view.custom.EmptyGeneralView viewEmptyGeneral;
    @Bindable
    protected com.valvirio.android.pricealert.ui.list.PriceAlertListViewModel mViewModel;
    /**
     * Second bindable slot, typed to the detail view model. It is held separately from mViewModel
     * and set through setParentViewModel.
     */
    @Bindable
    protected com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel mParentViewModel;

    /**
     * Stores the views a subclass passes in after mapping the layout; _localFieldCount tells the
     * base class how many observable local fields to track.
     */
    public FragmentPriceAlertListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView coinIv
        , android.widget.TextView coinNameTv
        , androidx.constraintlayout.widget.Group groupResult
        , androidx.appcompat.widget.AppCompatImageView imgDeleteAll
        , PriceAlertLayoutRetryBinding layoutRetry
        , View lineHeader
        , com.airbnb.lottie.LottieAnimationView loadingIcon
        , android.widget.TextView numberAlertTv
        , androidx.recyclerview.widget.RecyclerView rvPriceAlertListAll
        , com.valvirio.android.mvvm.view.custom.EmptyGeneralView viewEmptyGeneral
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinIv = coinIv;
        this.coinNameTv = coinNameTv;
        this.groupResult = groupResult;
        this.imgDeleteAll = imgDeleteAll;
        this.layoutRetry = layoutRetry;
        this.lineHeader = lineHeader;
        this.loadingIcon = loadingIcon;
        this.numberAlertTv = numberAlertTv;
        this.rvPriceAlertListAll = rvPriceAlertListAll;
        this.viewEmptyGeneral = viewEmptyGeneral;
    }
    public abstract void setViewModel(@Nullable com.valvirio.android.pricealert.ui.list.PriceAlertListViewModel viewModel);
    @Nullable
    public com.valvirio.android.pricealert.ui.list.PriceAlertListViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setParentViewModel(@Nullable com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel parentViewModel);
    @Nullable
    public com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel getParentViewModel() {
        return mParentViewModel;
    }

    /**
     * These overloads use DataBindingUtil.getDefaultComponent(). The deprecated ones
     * below take the component explicitly.
     */
    @NonNull
    public static FragmentPriceAlertListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload, so every inflate path ends in
        // inflateInternal with the fragment_price_alert_list layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPriceAlertListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPriceAlertListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPriceAlertListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates the list layout and builds its binding with the given component; the result is
        // typed to this class.
        return androidx.databinding.ViewDataBinding.<FragmentPriceAlertListBinding>inflateInternal(inflater, com.valvirio.android.pricealert.R.layout.fragment_price_alert_list, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentPriceAlertListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent, so layout parameters from the layout's root element are not
        // applied to the returned view.
        return androidx.databinding.ViewDataBinding.<FragmentPriceAlertListBinding>inflateInternal(inflater, com.valvirio.android.pricealert.R.layout.fragment_price_alert_list, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentPriceAlertListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Looks the view up against the list layout id; the cast assumes the view was inflated
        // from that layout.
        return (FragmentPriceAlertListBinding)bind(component, view, com.valvirio.android.pricealert.R.layout.fragment_price_alert_list);
    }
}
