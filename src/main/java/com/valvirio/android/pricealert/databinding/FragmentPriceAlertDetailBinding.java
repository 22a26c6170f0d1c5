/*
 * Declares the typed binding for the price alert detail layout. It exposes the toolbar, back
 * button, fiat switch, tabs, pager and title as public final references, plus the view model that
 * FragmentPriceAlertDetailBindingImpl's setViewModel stores. Every static inflate and bind method
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_price_alert_detail, and
 * the library returns the concrete binding built for that layout.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPriceAlertDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayoutCompat layoutToolbar;

  @NonNull
  public final LinearLayout llSwitchFiat;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * Null until setViewModel in FragmentPriceAlertDetailBindingImpl assigns it. getViewModel
   * returns the field directly.
   */
  protected PriceAlertDetailViewModel mViewModel;

  public FragmentPriceAlertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, LinearLayoutCompat layoutToolbar, LinearLayout llSwitchFiat,
      ViewPager pager, TabLayout tabLayout, TextView tvTitleToolbar) {
    // _localFieldCount sets how many observable slots the base keeps. The subclass passes 1 for
    // its title observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.layoutToolbar = layoutToolbar;
    this.llSwitchFiat = llSwitchFiat;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  public abstract void setViewModel(@Nullable PriceAlertDetailViewModel viewModel);

  @Nullable
  public PriceAlertDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPriceAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPriceAlertDetailBinding>inflateInternal(inflater, R.layout.fragment_price_alert_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPriceAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a hierarchy itself.
    return ViewDataBinding.<FragmentPriceAlertDetailBinding>inflateInternal(inflater, R.layout.fragment_price_alert_detail, null, false, component);
  }

  public static FragmentPriceAlertDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriceAlertDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_price_alert_detail, so the binding the
    // library creates for it is this type.
    return (FragmentPriceAlertDetailBinding)bind(component, view, R.layout.fragment_price_alert_detail);
  }
}
