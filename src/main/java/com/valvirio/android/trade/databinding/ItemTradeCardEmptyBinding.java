/*
 * Declares the binding for the item_trade_card_empty layout, which holds one nullable Boolean,
 * mIsCheckoutAvailable, for the subclass to set and render. Static factories either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * forwards to its component-taking overload with DataBindingUtil.getDefaultComponent(), and that
 * overload calls ViewDataBinding's inflateInternal or bind with R.layout.item_trade_card_empty.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;

public abstract class ItemTradeCardEmptyBinding extends ViewDataBinding {
  /**
   * Set by setIsCheckoutAvailable in the subclass and may be null, which the subclass's binding
   * step reads as false through safeUnbox.
   */
  protected Boolean mIsCheckoutAvailable;

  public ItemTradeCardEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than updating
   * views at once.
   */
  public abstract void setIsCheckoutAvailable(@Nullable Boolean isCheckoutAvailable);

  @Nullable
  public Boolean getIsCheckoutAvailable() {
    return mIsCheckoutAvailable;
  }

  /**
   * Uses the default component from DataBindingUtil, so callers need not pass one.
   */
  @NonNull
  public static ItemTradeCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCardEmptyBinding>inflateInternal(inflater, R.layout.item_trade_card_empty, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated unattached, so the root's layout params from a parent
   * are not applied.
   */
  @NonNull
  public static ItemTradeCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCardEmptyBinding>inflateInternal(inflater, R.layout.item_trade_card_empty, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_trade_card_empty, using the default
   * component.
   */
  public static ItemTradeCardEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static ItemTradeCardEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_trade_card_empty, the layout id passed
    // alongside it.
    return (ItemTradeCardEmptyBinding)bind(component, view, R.layout.item_trade_card_empty);
  }
}
