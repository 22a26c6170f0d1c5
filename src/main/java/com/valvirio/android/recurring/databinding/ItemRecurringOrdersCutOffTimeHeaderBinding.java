/*
 * Base type for the item_recurring_orders_cut_off_time_header layout. It exposes the root
 * LinearLayout as llCutOffTime and holds one RecurringOrdersPlan variable in mData. The static
 * factories forward to ViewDataBinding's bind or inflateInternal with this layout's id, take the
 * component from DataBindingUtil when none is given, and cast the result to this type. The
 * subclass implements setData, and getData returns what was stored last.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.RecurringOrdersPlan;
import com.valvirio.android.recurring.R;

public abstract class ItemRecurringOrdersCutOffTimeHeaderBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass passes bindings slot 0 here.
   */
  @NonNull
  public final LinearLayout llCutOffTime;

  /**
   * Set only by the subclass's setData, and null until then.
   */
  protected RecurringOrdersPlan mData;

  /**
   * Receives the root view already found in the subclass's mapped array and keeps it.
   */
  public ItemRecurringOrdersCutOffTimeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCutOffTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCutOffTime = llCutOffTime;
  }

  public static ItemRecurringOrdersCutOffTimeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecurringOrdersCutOffTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrdersCutOffTimeHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to hold a binding of this layout.
    return (ItemRecurringOrdersCutOffTimeHeaderBinding)bind(component, view, R.layout.item_recurring_orders_cut_off_time_header);
  }

  @Deprecated
  public static ItemRecurringOrdersCutOffTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; otherwise root only supplies layout
    // params.
    return (ItemRecurringOrdersCutOffTimeHeaderBinding)inflateInternal(inflater, R.layout.item_recurring_orders_cut_off_time_header, root, attachToRoot, component);
  }

  public static ItemRecurringOrdersCutOffTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringOrdersCutOffTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return (ItemRecurringOrdersCutOffTimeHeaderBinding)inflateInternal(inflater, R.layout.item_recurring_orders_cut_off_time_header, null, false, component);
  }

  /**
   * The implementation only stores the value; no view expression in it reads the plan.
   */
  public abstract void setData(@Nullable RecurringOrdersPlan data);

  @Nullable
  public RecurringOrdersPlan getData() {
    return mData;
  }
}
