/*
 * Declares the typed binding for the recurring-orders main layout, which exposes no views, with
 * static inflate and bind factories that all resolve R.layout.fragment_recurring_orders_main
 * through ViewDataBinding. Overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentRecurringOrdersMainBinding extends ViewDataBinding {
  /**
   * There are no view arguments; only the observed-field count goes to the base class.
   */
  public FragmentRecurringOrdersMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentRecurringOrdersMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * for
   * setting custom components
   */
  @Deprecated
  public static FragmentRecurringOrdersMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules when the layout is inflated.
    return ViewDataBinding.<FragmentRecurringOrdersMainBinding>inflateInternal(inflater, R.layout.fragment_recurring_orders_main, root, attachToRoot, component);
  }

  public static FragmentRecurringOrdersMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * for
   * setting custom components
   */
  @Deprecated
  public static FragmentRecurringOrdersMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentRecurringOrdersMainBinding>inflateInternal(inflater, R.layout.fragment_recurring_orders_main, null, false, component);
  }

  public static FragmentRecurringOrdersMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * for
   * setting custom components
   */
  @Deprecated
  public static FragmentRecurringOrdersMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (FragmentRecurringOrdersMainBinding)bind(component, view, R.layout.fragment_recurring_orders_main);
  }
}
