/*
 * Holds typed references to five views of the fragment_recurring_order_select_frequency layout and
 * provides static factories that either inflate that layout or bind it to a view hierarchy that
 * already exists. The overloads that take no component pass DataBindingUtil's default component to
 * the deprecated overloads, and those do the work through ViewDataBinding. The class is abstract,
 * so every factory returns a concrete subclass, and the constructor sets the final fields once.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringOrderSelectFrequencyBinding extends ViewDataBinding {
  public final AppCompatButton btConfirm;

  public final ImageButton ibBack;

  public final RecyclerView rclSelectFrequency;

  public final RelativeLayout rlHeaderMain;

  public final TextView tvTitle;

  /**
   * Takes views that a subclass has already found. _localFieldCount is the number of observable
   * fields that subclass watches, and it goes straight to ViewDataBinding.
   */
  public FragmentRecurringOrderSelectFrequencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btConfirm, ImageButton ibBack,
      RecyclerView rclSelectFrequency, RelativeLayout rlHeaderMain, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.ibBack = ibBack;
    this.rclSelectFrequency = rclSelectFrequency;
    this.rlHeaderMain = rlHeaderMain;
    this.tvTitle = tvTitle;
  }

  /**
   * Use this when the layout is already inflated. The result is cast to this type, so view must be
   * the root of this layout.
   */
  public static FragmentRecurringOrderSelectFrequencyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the root is added to viewGroup. When it is false, viewGroup only
   * supplies layout params.
   */
  public static FragmentRecurringOrderSelectFrequencyBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrderSelectFrequencyBinding bind(View view, Object component) {
    return (FragmentRecurringOrderSelectFrequencyBinding)bind(component, view, R.layout.fragment_recurring_order_select_frequency);
  }

  @Deprecated
  public static FragmentRecurringOrderSelectFrequencyBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToRoot, Object component) {
    return (FragmentRecurringOrderSelectFrequencyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_order_select_frequency, viewGroup, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root
   * view to a container.
   */
  public static FragmentRecurringOrderSelectFrequencyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrderSelectFrequencyBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentRecurringOrderSelectFrequencyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_order_select_frequency, null, false, component);
  }
}
