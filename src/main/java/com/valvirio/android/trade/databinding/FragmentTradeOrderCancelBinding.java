/*
 * Abstract binding type for fragment_trade_order_cancel. The three views are final fields, filled
 * by the subclass constructor with views it has already found. The static inflate and bind
 * factories pass this layout's resource id to ViewDataBinding, with the default component from
 * DataBindingUtil unless one is given. The concrete class is not named here; it comes out of that
 * lookup.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

/**
 * Binding of fragment_trade_order_cancel: txtFailed, btBackToTrade, btBackToWallet.
 */
public abstract class FragmentTradeOrderCancelBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtFailed;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btBackToTrade;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btBackToWallet;

  protected FragmentTradeOrderCancelBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView txtFailed, androidx.appcompat.widget.AppCompatButton btBackToTrade, androidx.appcompat.widget.AppCompatButton btBackToWallet) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtFailed = txtFailed;
    this.btBackToTrade = btBackToTrade;
    this.btBackToWallet = btBackToWallet;
  }

  @NonNull
  public static FragmentTradeOrderCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set on DataBindingUtil, and that may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeOrderCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and handed to inflateInternal together with this layout's
    // id.
    return ViewDataBinding.<FragmentTradeOrderCancelBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.fragment_trade_order_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeOrderCancelBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_trade_order_cancel. A view from another
    // layout fails in the mapper's tag check before the cast is reached.
    return (FragmentTradeOrderCancelBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.valvirio.android.trade.R.layout.fragment_trade_order_cancel);
  }
}
