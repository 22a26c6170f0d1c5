/*
 * Declares the typed binding for the general price alert layout. It exposes the add and back
 * buttons, loading animation, price alert list, fiat tabs, title, empty-state view and the
 * included retry layout as public final fields, set once in the constructor. It also holds the
 * PriceAlertGeneralViewModel that a subclass's setViewModel stores. Every inflate and bind
 * overload resolves to R.layout.fragment_price_alert_general.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingUtil;
import com.valvirio.android.mvvm.view.custom.EmptyGeneralView;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.pricealert.ui.general.PriceAlertGeneralViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPriceAlertGeneralBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, so its views are
   * reached through layoutRetry rather than directly.
   */
  @NonNull
  public final PriceAlertLayoutRetryBinding layoutRetry;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final RecyclerView rvPriceAlert;

  @NonNull
  public final TabLayout tlFiat;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final EmptyGeneralView viewEmptyGeneral;

  /**
   * getViewModel returns this field directly, so it gives null until a subclass assigns it.
   */
  protected PriceAlertGeneralViewModel mViewModel;

  public FragmentPriceAlertGeneralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnAdd, AppCompatImageView btnBack,
      PriceAlertLayoutRetryBinding layoutRetry, LottieAnimationView loadingIcon,
      RecyclerView rvPriceAlert, TabLayout tlFiat, TextView tvTitleToolbar,
      EmptyGeneralView viewEmptyGeneral) {
    // The count passed on tells the base how many observable slots this layout's bindings
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.layoutRetry = layoutRetry;
    this.loadingIcon = loadingIcon;
    this.rvPriceAlert = rvPriceAlert;
    this.tlFiat = tlFiat;
    this.tvTitleToolbar = tvTitleToolbar;
    this.viewEmptyGeneral = viewEmptyGeneral;
  }

  public abstract void setViewModel(@Nullable PriceAlertGeneralViewModel viewModel);

  @Nullable
  public PriceAlertGeneralViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPriceAlertGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component. The
    // other overloads accept an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root. With false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentPriceAlertGeneralBinding>inflateInternal(inflater, R.layout.fragment_price_alert_general, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPriceAlertGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no layout parameters from a container and must
    // be added by the caller.
    return ViewDataBinding.<FragmentPriceAlertGeneralBinding>inflateInternal(inflater, R.layout.fragment_price_alert_general, null, false, component);
  }

  public static FragmentPriceAlertGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriceAlertGeneralBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_price_alert_general, for which the library
    // builds the matching binding class.
    return (FragmentPriceAlertGeneralBinding)bind(component, view, R.layout.fragment_price_alert_general);
  }
}
