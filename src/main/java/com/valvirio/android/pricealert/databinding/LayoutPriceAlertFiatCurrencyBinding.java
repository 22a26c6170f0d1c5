/*
 * Declares the typed binding for the fiat currency row layout, exposing its root RelativeLayout
 * and name text view as fields. Its static factories either inflate that layout or attach to an
 * existing view; each path ends in ViewDataBinding.inflateInternal or bind with the same layout
 * id, and the result is returned as this type.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.pricealert.R;

public abstract class LayoutPriceAlertFiatCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFiat;

  @NonNull
  public final AppCompatTextView txtFiatName;

  /**
   * _localFieldCount tells the base class how many observed fields the concrete binding tracks.
   */
  public LayoutPriceAlertFiatCurrencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlFiat, AppCompatTextView txtFiatName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFiat = rlFiat;
    this.txtFiatName = txtFiatName;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot has the usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static LayoutPriceAlertFiatCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPriceAlertFiatCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPriceAlertFiatCurrencyBinding>inflateInternal(inflater, R.layout.layout_price_alert_fiat_currency, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root params are not resolved against any container.
   */
  @NonNull
  public static LayoutPriceAlertFiatCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPriceAlertFiatCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPriceAlertFiatCurrencyBinding>inflateInternal(inflater, R.layout.layout_price_alert_fiat_currency, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutPriceAlertFiatCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPriceAlertFiatCurrencyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the fiat currency layout.
    return (LayoutPriceAlertFiatCurrencyBinding)bind(component, view, R.layout.layout_price_alert_fiat_currency);
  }
}
