/*
 * Typed handle for the daily frequency choice row layout. It exposes tvSubName and holds two
 * inputs: a CadenceMainOption and a nullable Boolean selection flag. The static inflate and bind
 * methods build the concrete subclass for this layout's id. That subclass implements both setters,
 * storing into mData and mIsSelected and scheduling a rebind. Each getter returns the value last
 * stored, or null before its setter is called.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.CadenceMainOption;
import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class ItemRecurringSelectFrequencyDailyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSubName;

  @Bindable
  protected CadenceMainOption mData;

  /**
   * A boxed Boolean, so null is possible. The subclass unboxes null as false, which shows the row
   * as not selected.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * tvSubName is the only view exposed. The subclass resolves it from slot 4 of its view array.
   */
  public ItemRecurringSelectFrequencyDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvSubName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubName = tvSubName;
  }

  public abstract void setData(@Nullable CadenceMainOption data);

  @Nullable
  public CadenceMainOption getData() {
    return mData;
  }

  /**
   * Either setter may be called alone. The subclass tracks them with separate dirty bits, so only
   * the views tied to the changed input are rewritten.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemRecurringSelectFrequencyDailyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecurringSelectFrequencyDailyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters, and the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemRecurringSelectFrequencyDailyBinding>inflateInternal(inflater, R.layout.item_recurring_select_frequency_daily, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecurringSelectFrequencyDailyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecurringSelectFrequencyDailyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row has no parent layout parameters until a caller adds
    // it.
    return ViewDataBinding.<ItemRecurringSelectFrequencyDailyBinding>inflateInternal(inflater, R.layout.item_recurring_select_frequency_daily, null, false, component);
  }

  public static ItemRecurringSelectFrequencyDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecurringSelectFrequencyDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this row layout. The layout id passed here selects this binding
    // class for the downcast.
    return (ItemRecurringSelectFrequencyDailyBinding)bind(component, view, R.layout.item_recurring_select_frequency_daily);
  }
}
