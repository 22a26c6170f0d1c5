/*
 * Declares the binding for a payment bottom sheet that holds a back button and a web view,
 * exposing both as fields and offering static ways to inflate the layout or to bind an already
 * inflated view. Every overload resolves to the same layout id, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;

public abstract class FragmentTradeGrabPaymentBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks, and the two
   * views come from that subclass's mapped bindings.
   */
  public FragmentTradeGrabPaymentBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.webView = webView;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root may be null.
   */
  @NonNull
  public static FragmentTradeGrabPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeGrabPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTradeGrabPaymentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_trade_grab_payment_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static FragmentTradeGrabPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeGrabPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTradeGrabPaymentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_trade_grab_payment_bottom_sheet, null, false, component);
  }

  /**
   * Binds a view that is already inflated, looked up against this layout's id; the result is cast
   * to this binding type.
   */
  public static FragmentTradeGrabPaymentBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTradeGrabPaymentBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTradeGrabPaymentBottomSheetBinding)bind(component, view, R.layout.fragment_trade_grab_payment_bottom_sheet);
  }
}
