/*
 * Abstract binding for the processing layout that exposes its single back-to-wallet button. The
 * static inflate and bind factories resolve fragment_trade_processing through ViewDataBinding,
 * which creates the concrete binding. The three-argument inflate forwards to the four-argument one
 * with DataBindingUtil's default component.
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
 * Binding of fragment_trade_processing: btBackToWallet.
 */
public abstract class FragmentTradeProcessingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btBackToWallet;

  /**
   * _localFieldCount is the number of observed values the subclass registers. The implementation
   * passes 0.
   */
  protected FragmentTradeProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton btBackToWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackToWallet = btBackToWallet;
  }

  @NonNull
  public static FragmentTradeProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentTradeProcessingBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.fragment_trade_processing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeProcessingBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of fragment_trade_processing.
    return (FragmentTradeProcessingBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.valvirio.android.trade.R.layout.fragment_trade_processing);
  }
}
