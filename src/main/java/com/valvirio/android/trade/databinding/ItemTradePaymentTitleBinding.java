/*
 * Inflates or attaches to the item_trade_payment_title layout and exposes its tvTradeTitle text
 * view as a final field. The short overloads add DataBindingUtil's default component and forward
 * to the deprecated ones. Those pass the layout id to ViewDataBinding, which creates the concrete
 * subclass.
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

public abstract class ItemTradePaymentTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTradeTitle;

  /**
   * tvTradeTitle is stored as passed; the concrete subclass hands in the layout's root here, so
   * the field and the root are the same view.
   */
  public ItemTradePaymentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTradeTitle = tvTradeTitle;
  }

  @NonNull
  public static ItemTradePaymentTitleBinding inflate(LayoutInflater inflater) {
    // Uses the shared default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentTitleBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflation is detached, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemTradePaymentTitleBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_payment_title, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTradePaymentTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new view joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemTradePaymentTitleBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_payment_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTradePaymentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradePaymentTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Correct only for a view inflated from item_trade_payment_title.
    return (ItemTradePaymentTitleBinding)bind(bindingComponent, view, com.valvirio.android.trade.R.layout.item_trade_payment_title);
  }
}
