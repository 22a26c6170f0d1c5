/*
 * Base type for the fragmnent_recurring_orders_plan layout binding, with no view fields and no
 * variables. Every static factory ends in ViewDataBinding's bind or inflateInternal with this
 * layout's id. The plain overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones that take the component explicitly. Those cast the result to this type.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmnentRecurringOrdersPlanBinding extends ViewDataBinding {
  /**
   * Only forwards the component, the root and the count of observable fields to the base; there
   * are no views to keep.
   */
  public FragmnentRecurringOrdersPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmnentRecurringOrdersPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmnentRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmnentRecurringOrdersPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to hold a binding of this layout.
    return (FragmnentRecurringOrdersPlanBinding)bind(component, view, R.layout.fragmnent_recurring_orders_plan);
  }

  @Deprecated
  public static FragmnentRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies its
    // layout params.
    return (FragmnentRecurringOrdersPlanBinding)inflateInternal(inflater, R.layout.fragmnent_recurring_orders_plan, root, attachToRoot, component);
  }

  public static FragmnentRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmnentRecurringOrdersPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned tree is detached.
    return (FragmnentRecurringOrdersPlanBinding)inflateInternal(inflater, R.layout.fragmnent_recurring_orders_plan, null, false, component);
  }
}
