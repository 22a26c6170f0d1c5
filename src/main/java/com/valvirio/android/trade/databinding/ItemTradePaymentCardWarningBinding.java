/*
 * Inflates or attaches to the item_trade_payment_card_warning layout and exposes its tvCardWarning
 * text view as a final field. Overloads without a component argument add DataBindingUtil's default
 * component and forward to the deprecated ones. Those give the layout id to ViewDataBinding, which
 * creates the concrete subclass that passes the text view into the constructor.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ItemTradePaymentCardWarningBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCardWarning;

  /**
   * tvCardWarning is stored as passed and cannot be replaced later, since the field is final.
   */
  public ItemTradePaymentCardWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvCardWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCardWarning = tvCardWarning;
  }

  @NonNull
  public static ItemTradePaymentCardWarningBinding inflate(LayoutInflater inflater) {
    // Uses the shared default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentCardWarningBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ItemTradePaymentCardWarningBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_payment_card_warning, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTradePaymentCardWarningBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentCardWarningBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root joins root; with false, root supplies only layout
    // parameters.
    return ViewDataBinding.<ItemTradePaymentCardWarningBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_payment_card_warning, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTradePaymentCardWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentCardWarningBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Valid only for a view inflated from item_trade_payment_card_warning; the layout id selects
    // the binding class.
    return (ItemTradePaymentCardWarningBinding)bind(bindingComponent, view, com.valvirio.android.trade.R.layout.item_trade_payment_card_warning);
  }
}
