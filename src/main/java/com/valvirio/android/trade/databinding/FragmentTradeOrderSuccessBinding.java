/*
 * Abstract binding type for fragment_trade_order_success. The seven views are final fields filled
 * by the subclass constructor. The single String variable lives in mAmountAddedUI: writing it is
 * left to the concrete subclass through the abstract setter, and the getter just returns the
 * stored field. Static inflate and bind factories pass this layout's resource id to
 * ViewDataBinding, with the default component from DataBindingUtil unless one is given.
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
 * Binding of fragment_trade_order_success: txtEarnedPoint, txtViewOrderDetail, cvEarn, btnEarn, cvDCA, btBackToTrade, btBackToWallet and the variable amountAddedUI.
 */
public abstract class FragmentTradeOrderSuccessBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEarnedPoint;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtViewOrderDetail;

  @NonNull
  public final androidx.cardview.widget.CardView cvEarn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnEarn;

  @NonNull
  public final androidx.cardview.widget.CardView cvDCA;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btBackToTrade;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btBackToWallet;

  /**
   * The field is protected so the subclass setter can store the value, and it stays null until a
   * value is set.
   */
  @Nullable
  protected java.lang.String mAmountAddedUI;

  /**
   * Subclasses must implement this; this class gives no default.
   */
  public abstract void setAmountAddedUI(@Nullable java.lang.String amountAddedUI);

  @Nullable
  public java.lang.String getAmountAddedUI() {
    // This returns only what the setter stored, or null before any call to the setter.
    return mAmountAddedUI;
  }

  /**
   * The subclass must pass the views in this exact parameter order, or a view will land in the
   * wrong field, or the mismatched types will fail to compile.
   */
  protected FragmentTradeOrderSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView txtEarnedPoint, androidx.appcompat.widget.AppCompatTextView txtViewOrderDetail, androidx.cardview.widget.CardView cvEarn, androidx.appcompat.widget.AppCompatButton btnEarn, androidx.cardview.widget.CardView cvDCA, androidx.appcompat.widget.AppCompatButton btBackToTrade, androidx.appcompat.widget.AppCompatButton btBackToWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtEarnedPoint = txtEarnedPoint;
    this.txtViewOrderDetail = txtViewOrderDetail;
    this.cvEarn = cvEarn;
    this.btnEarn = btnEarn;
    this.cvDCA = cvDCA;
    this.btBackToTrade = btBackToTrade;
    this.btBackToWallet = btBackToWallet;
  }

  @NonNull
  public static FragmentTradeOrderSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent can be null if no component was ever set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeOrderSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as Object to inflateInternal together with the success layout's id.
    return ViewDataBinding.<FragmentTradeOrderSuccessBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.fragment_trade_order_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeOrderSuccessBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from fragment_trade_order_success, since the binding
    // comes from the lookup for that layout id.
    return (FragmentTradeOrderSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.valvirio.android.trade.R.layout.fragment_trade_order_success);
  }
}
