/*
 * Gives typed access to the views of the recurring-order success screen: an icon, two text views,
 * a back-to-wallet control that is a text view, and an order-detail button. Static factories
 * inflate the layout or bind an existing view; the overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which pass this layout's resource id
 * to ViewDataBinding and cast the result. The constructor sets each view field once.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringOrdersSuccessBinding extends ViewDataBinding {
  /**
   * Although it is named like a button, btBackToWallet is an AppCompatTextView, so any click
   * handling has to be set on the text view.
   */
  @NonNull
  public final AppCompatTextView btBackToWallet;

  @NonNull
  public final AppCompatButton btOrderDetail;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvRecurringSuccessEarn;

  /**
   * Stores the five views after the superclass records the component, root and observed-field
   * count.
   */
  public FragmentRecurringOrdersSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btBackToWallet, AppCompatButton btOrderDetail,
      ImageView ivIcon, AppCompatTextView tvContent, AppCompatTextView tvRecurringSuccessEarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackToWallet = btBackToWallet;
    this.btOrderDetail = btOrderDetail;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvRecurringSuccessEarn = tvRecurringSuccessEarn;
  }

  /**
   * Binds an inflated view with the default component from DataBindingUtil.
   */
  public static FragmentRecurringOrdersSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is added to root only if attachToRoot is true; otherwise root, if any, only supplies
   * layout parameters.
   */
  public static FragmentRecurringOrdersSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component may be null; the binding for the existing view is looked up by this layout id
    // and cast.
    return (FragmentRecurringOrdersSuccessBinding)bind(component, view, R.layout.fragment_recurring_orders_success);
  }

  @Deprecated
  public static FragmentRecurringOrdersSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is tied to this layout's resource id, which keeps the cast consistent.
    return (FragmentRecurringOrdersSuccessBinding)inflateInternal(inflater, R.layout.fragment_recurring_orders_success, root, attachToRoot, component);
  }

  public static FragmentRecurringOrdersSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root has no parent layout parameters yet.
    return (FragmentRecurringOrdersSuccessBinding)inflateInternal(inflater, R.layout.fragment_recurring_orders_success, null, false, component);
  }
}
