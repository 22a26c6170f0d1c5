/*
 * Abstract binding for the payment-method layout that exposes the back button, the card list and
 * the select button as fields. The static inflate and bind factories resolve
 * fragment_trade_payment_method through ViewDataBinding, which creates the concrete binding. The
 * three-argument inflate forwards to the four-argument one with the default component.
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
 * Binding of fragment_trade_payment_method: ibBack, rclCreditCard, btSelected.
 */
public abstract class FragmentTradePaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rclCreditCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btSelected;

  /**
   * _localFieldCount is the number of observed values the subclass registers. The implementation
   * passes 0.
   */
  protected FragmentTradePaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton ibBack, androidx.recyclerview.widget.RecyclerView rclCreditCard, androidx.appcompat.widget.AppCompatButton btSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.rclCreditCard = rclCreditCard;
    this.btSelected = btSelected;
  }

  @NonNull
  public static FragmentTradePaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradePaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. root can be null when
    // attaching is not wanted.
    return ViewDataBinding.<FragmentTradePaymentMethodBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.fragment_trade_payment_method, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradePaymentMethodBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of this layout, so the binding created for it is of
    // this type.
    return (FragmentTradePaymentMethodBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.valvirio.android.trade.R.layout.fragment_trade_payment_method);
  }
}
