/*
 * Declares the typed binding for the recurring-orders list layout: public references to its
 * header, back button, swipe-refresh container, plan list, skeleton fragment container and create
 * button, plus static factories. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_recurring_orders_list. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so callers
 * get the concrete binding the library maps to that layout.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringOrdersListBinding extends ViewDataBinding {
  public final AppCompatButton btCreateOrders;

  public final FragmentContainerView fragmentSkeleton;

  public final ImageButton ibBack;

  public final RecyclerView rclPlans;

  public final FrameLayout rlHeaderMain;

  public final SwipeRefreshLayout swRefresh;

  /**
   * Each view reference is final and set only here. _localFieldCount tells the base class how many
   * observed fields to track; the concrete list binding passes 0.
   */
  public FragmentRecurringOrdersListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btCreateOrders, FragmentContainerView fragmentSkeleton,
      ImageButton ibBack, RecyclerView rclPlans, FrameLayout rlHeaderMain,
      SwipeRefreshLayout swRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreateOrders = btCreateOrders;
    this.fragmentSkeleton = fragmentSkeleton;
    this.ibBack = ibBack;
    this.rclPlans = rclPlans;
    this.rlHeaderMain = rlHeaderMain;
    this.swRefresh = swRefresh;
  }

  public static FragmentRecurringOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide component from DataBindingUtil, so custom binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * for
   * setting custom components
   */
  @Deprecated
  public static FragmentRecurringOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root may supply layout parameters without
    // the view being added to it.
    return ViewDataBinding.<FragmentRecurringOrdersListBinding>inflateInternal(inflater, R.layout.fragment_recurring_orders_list, root, attachToRoot, component);
  }

  public static FragmentRecurringOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * for
   * setting custom components
   */
  @Deprecated
  public static FragmentRecurringOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment; the caller must add the binding's root view
    // to a container itself.
    return ViewDataBinding.<FragmentRecurringOrdersListBinding>inflateInternal(inflater, R.layout.fragment_recurring_orders_list, null, false, component);
  }

  public static FragmentRecurringOrdersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * for
   * setting custom components
   */
  @Deprecated
  public static FragmentRecurringOrdersListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated. The cast holds only if the view came from this
    // layout.
    return (FragmentRecurringOrdersListBinding)bind(component, view, R.layout.fragment_recurring_orders_list);
  }
}
