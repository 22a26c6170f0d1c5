/*
 * Declares the typed binding for the retry layout, exposing its retry button, error image and
 * error text as fields. Its static factories inflate that layout or bind an existing view of it;
 * every path ends in ViewDataBinding.inflateInternal or bind with the same layout id, and the
 * result is returned as this type. The list screen binding holds one of these for its included
 * retry panel.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.views.custom.HakoButton;

public abstract class PriceAlertLayoutRetryBinding extends ViewDataBinding {
  /**
   * The three views are passed in by the concrete binding's constructor and never change
   * afterwards.
   */
  @NonNull
  public final HakoButton btnRetry;

  @NonNull
  public final AppCompatImageView errorIv;

  @NonNull
  public final AppCompatTextView errorTv;

  /**
   * _localFieldCount tells the base class how many observed fields the concrete binding tracks.
   */
  public PriceAlertLayoutRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HakoButton btnRetry, AppCompatImageView errorIv, AppCompatTextView errorTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.errorIv = errorIv;
    this.errorTv = errorTv;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot has the usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static PriceAlertLayoutRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PriceAlertLayoutRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceAlertLayoutRetryBinding>inflateInternal(inflater, R.layout.price_alert_layout_retry, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root params are not resolved against any container.
   */
  @NonNull
  public static PriceAlertLayoutRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PriceAlertLayoutRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceAlertLayoutRetryBinding>inflateInternal(inflater, R.layout.price_alert_layout_retry, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PriceAlertLayoutRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertLayoutRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the retry layout.
    return (PriceAlertLayoutRetryBinding)bind(component, view, R.layout.price_alert_layout_retry);
  }
}
