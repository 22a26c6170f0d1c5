/*
 * Typed handle for the fiat currency selection row layout. It exposes one image view and two text
 * views and holds the CounterCurrency shown by the row. The static inflate and bind methods pass
 * this layout's id to ViewDataBinding and return the concrete subclass. That subclass implements
 * setData by storing into mData and scheduling the rebind. getData returns the last stored value,
 * or null before any setData.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.CounterCurrency;
import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class ItemRecurringOrdersSelectFiatCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final AppCompatTextView tvNotSelected;

  @NonNull
  public final AppCompatTextView tvSelected;

  /**
   * Written only by the subclass's setData. A null value leads the next rebind to pass null name
   * and icon URL to the views.
   */
  @Bindable
  protected CounterCurrency mData;

  /**
   * The views arrive already resolved by the subclass's mapping, in this order: the checked icon,
   * then the two text views.
   */
  public ItemRecurringOrdersSelectFiatCurrencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChecked, AppCompatTextView tvNotSelected,
      AppCompatTextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
    this.tvNotSelected = tvNotSelected;
    this.tvSelected = tvSelected;
  }

  public abstract void setData(@Nullable CounterCurrency data);

  @Nullable
  public CounterCurrency getData() {
    return mData;
  }

  @NonNull
  public static ItemRecurringOrdersSelectFiatCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecurringOrdersSelectFiatCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemRecurringOrdersSelectFiatCurrencyBinding>inflateInternal(inflater, R.layout.item_recurring_orders_select_fiat_currency, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecurringOrdersSelectFiatCurrencyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecurringOrdersSelectFiatCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until a caller adds it
    // somewhere.
    return ViewDataBinding.<ItemRecurringOrdersSelectFiatCurrencyBinding>inflateInternal(inflater, R.layout.item_recurring_orders_select_fiat_currency, null, false, component);
  }

  public static ItemRecurringOrdersSelectFiatCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrdersSelectFiatCurrencyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this row layout. The layout id passed here makes the downcast to
    // this class hold.
    return (ItemRecurringOrdersSelectFiatCurrencyBinding)bind(component, view, R.layout.item_recurring_orders_select_fiat_currency);
  }
}
