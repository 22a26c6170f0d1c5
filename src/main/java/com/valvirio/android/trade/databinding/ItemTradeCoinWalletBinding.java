/*
 * Declares the binding for the item_trade_coin_wallet layout, exposing four of its views as public
 * final fields and no bound variables: a FrameLayout, a check ImageView and two text views. The
 * concrete subclass locates those views and passes them to the constructor, and callers then reach
 * the views directly through the fields. Static factories inflate the layout or bind an existing
 * view. The overloads without a component forward to DataBindingUtil.getDefaultComponent().
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;

public abstract class ItemTradeCoinWalletBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from a view the subclass found by id, so it stays the same
   * object for the life of the binding.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDeposit;

  /**
   * The subclass passes 0 for _localFieldCount and the four views in the order of these
   * parameters.
   */
  public ItemTradeCoinWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRootView, ImageView ivChecked, AppCompatTextView tvBalance,
      AppCompatTextView tvDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootView = flRootView;
    this.ivChecked = ivChecked;
    this.tvBalance = tvBalance;
    this.tvDeposit = tvDeposit;
  }

  /**
   * attachToRoot is passed through to the inflater; with true, the inflated view is added to root
   * as well as returned in the binding.
   */
  @NonNull
  public static ItemTradeCoinWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCoinWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCoinWalletBinding>inflateInternal(inflater, R.layout.item_trade_coin_wallet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ItemTradeCoinWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCoinWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCoinWalletBinding>inflateInternal(inflater, R.layout.item_trade_coin_wallet, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_trade_coin_wallet instead of inflating a new one.
   */
  public static ItemTradeCoinWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static ItemTradeCoinWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the data binding library can choose the matching binding class; the
    // result is cast to this type.
    return (ItemTradeCoinWalletBinding)bind(component, view, R.layout.item_trade_coin_wallet);
  }
}
