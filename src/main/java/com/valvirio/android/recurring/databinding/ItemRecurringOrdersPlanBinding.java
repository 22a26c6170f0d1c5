/*
 * Base type for the item_recurring_orders_plan layout, which shows one RecurringOrdersPlan held in
 * mData. The factories forward to ViewDataBinding's bind or inflateInternal with this layout's id.
 * They use DataBindingUtil's default component when none is passed and cast the result to this
 * type. The subclass implements setData, and getData returns the stored plan.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.RecurringOrdersPlan;
import com.valvirio.android.recurring.R;

public abstract class ItemRecurringOrdersPlanBinding extends ViewDataBinding {
  /**
   * The plan last passed to setData, or null; the subclass reads it in executeBindings.
   */
  protected RecurringOrdersPlan mData;

  /**
   * The base only gets the component, the root and the count of observable fields; the row's views
   * are kept in the subclass.
   */
  public ItemRecurringOrdersPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemRecurringOrdersPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrdersPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to hold a binding of this layout.
    return (ItemRecurringOrdersPlanBinding)bind(component, view, R.layout.item_recurring_orders_plan);
  }

  @Deprecated
  public static ItemRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout params.
    return (ItemRecurringOrdersPlanBinding)inflateInternal(inflater, R.layout.item_recurring_orders_plan, root, attachToRoot, component);
  }

  public static ItemRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return (ItemRecurringOrdersPlanBinding)inflateInternal(inflater, R.layout.item_recurring_orders_plan, null, false, component);
  }

  /**
   * The implementation stores the plan, sets a dirty bit and requests a rebind, so the row
   * refreshes on the next pass.
   */
  public abstract void setData(@Nullable RecurringOrdersPlan data);

  @Nullable
  public RecurringOrdersPlan getData() {
    return mData;
  }
}
