/*
 * Base type for the item_recurring_order_date layout, whose root text view shows data from a
 * single CadenceSubOption variable. The factories forward to ViewDataBinding's bind or
 * inflateInternal with this layout's id. They use DataBindingUtil's default component when none is
 * given and cast the result. The subclass's setData stores the variable in mData, and getData
 * reads it back.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.CadenceSubOption;
import com.valvirio.android.recurring.R;

public abstract class ItemRecurringOrderDateBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setData. It is null until set and may be set to null later.
   */
  protected CadenceSubOption mData;

  public ItemRecurringOrderDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemRecurringOrderDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecurringOrderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrderDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to hold a binding of this layout.
    return (ItemRecurringOrderDateBinding)bind(component, view, R.layout.item_recurring_order_date);
  }

  @Deprecated
  public static ItemRecurringOrderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout params.
    return (ItemRecurringOrderDateBinding)inflateInternal(inflater, R.layout.item_recurring_order_date, root, attachToRoot, component);
  }

  public static ItemRecurringOrderDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return (ItemRecurringOrderDateBinding)inflateInternal(inflater, R.layout.item_recurring_order_date, null, false, component);
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind. The label is
   * written on the next executeBindings.
   */
  public abstract void setData(@Nullable CadenceSubOption data);

  @Nullable
  public CadenceSubOption getData() {
    return mData;
  }
}
