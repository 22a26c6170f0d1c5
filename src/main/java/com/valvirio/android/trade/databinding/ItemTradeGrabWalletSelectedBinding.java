/*
 * Inflates or attaches to the item_trade_grab_wallet_selected layout and exposes no view fields,
 * so callers work only with the root view. The short overloads add DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout id to ViewDataBinding, which
 * builds the concrete subclass.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ItemTradeGrabWalletSelectedBinding extends ViewDataBinding {
  /**
   * Passes its arguments straight to ViewDataBinding; there are no fields to assign.
   */
  public ItemTradeGrabWalletSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTradeGrabWalletSelectedBinding inflate(LayoutInflater inflater) {
    // Uses the shared default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeGrabWalletSelectedBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated without a parent and is not attached, so the caller must place the
    // returned root into a container.
    return ViewDataBinding.<ItemTradeGrabWalletSelectedBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_grab_wallet_selected, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTradeGrabWalletSelectedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeGrabWalletSelectedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemTradeGrabWalletSelectedBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_grab_wallet_selected, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTradeGrabWalletSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeGrabWalletSelectedBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the result for this layout; the view must come from item_trade_grab_wallet_selected
    // for the returned type to match.
    return (ItemTradeGrabWalletSelectedBinding)bind(bindingComponent, view, com.valvirio.android.trade.R.layout.item_trade_grab_wallet_selected);
  }
}
