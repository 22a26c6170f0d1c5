/*
 * Inflates or attaches to the item_trade_payment_card_add_new layout and exposes its llAddCard
 * container as a final field. Overloads without a component argument add DataBindingUtil's default
 * component and forward to the deprecated ones. Those give the layout id to ViewDataBinding, which
 * creates the concrete subclass that passes llAddCard into the constructor.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ItemTradePaymentCardAddNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llAddCard;

  /**
   * llAddCard is kept exactly as passed; ViewDataBinding receives the other three arguments
   * unchanged.
   */
  public ItemTradePaymentCardAddNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llAddCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddCard = llAddCard;
  }

  @NonNull
  public static ItemTradePaymentCardAddNewBinding inflate(LayoutInflater inflater) {
    // Uses the shared default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentCardAddNewBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a container.
    return ViewDataBinding.<ItemTradePaymentCardAddNewBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_payment_card_add_new, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTradePaymentCardAddNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentCardAddNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ItemTradePaymentCardAddNewBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_payment_card_add_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTradePaymentCardAddNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentCardAddNewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from item_trade_payment_card_add_new.
    return (ItemTradePaymentCardAddNewBinding)bind(bindingComponent, view, com.valvirio.android.trade.R.layout.item_trade_payment_card_add_new);
  }
}
