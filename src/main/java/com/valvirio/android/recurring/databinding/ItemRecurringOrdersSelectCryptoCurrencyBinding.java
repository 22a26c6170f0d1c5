/*
 * Typed handle for the crypto currency selection row layout. It exposes the layout's id-bearing
 * views as final fields and holds the BaseCurrency shown by the row. Instances come only from the
 * static inflate and bind methods, which pass this layout's id to ViewDataBinding and return the
 * concrete subclass it creates. setData is left to that subclass, which stores the value in mData
 * and schedules the view update. getData returns whatever setData last stored, or null before any
 * call.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.BaseCurrency;
import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class ItemRecurringOrdersSelectCryptoCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llNotSelect;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final AppCompatTextView tvNotSelected;

  @NonNull
  public final AppCompatTextView tvSelected;

  /**
   * Written only by the subclass's setData. Null is accepted, and it makes the next rebind feed
   * null strings to every bound view.
   */
  @Bindable
  protected BaseCurrency mData;

  /**
   * Receives views already located by the subclass's view mapping, in this parameter order. The
   * subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  public ItemRecurringOrdersSelectCryptoCurrencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChecked, LinearLayout llNotSelect, LinearLayout llSelected,
      AppCompatTextView tvNotSelected, AppCompatTextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
    this.llNotSelect = llNotSelect;
    this.llSelected = llSelected;
    this.tvNotSelected = tvNotSelected;
    this.tvSelected = tvSelected;
  }

  public abstract void setData(@Nullable BaseCurrency data);

  @Nullable
  public BaseCurrency getData() {
    return mData;
  }

  @NonNull
  public static ItemRecurringOrdersSelectCryptoCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). The deprecated overload lets a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root. root is still used for the
    // row's layout parameters when it is not attached.
    return ViewDataBinding.<ItemRecurringOrdersSelectCryptoCurrencyBinding>inflateInternal(inflater, R.layout.item_recurring_orders_select_crypto_currency, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the row is inflated detached and without parent layout
    // parameters. A caller that adds it to a container later must supply them.
    return ViewDataBinding.<ItemRecurringOrdersSelectCryptoCurrencyBinding>inflateInternal(inflater, R.layout.item_recurring_orders_select_crypto_currency, null, false, component);
  }

  public static ItemRecurringOrdersSelectCryptoCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrdersSelectCryptoCurrencyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this row layout. The layout id passed here selects the binding
    // class, which makes the downcast hold.
    return (ItemRecurringOrdersSelectCryptoCurrencyBinding)bind(component, view, R.layout.item_recurring_orders_select_crypto_currency);
  }
}
