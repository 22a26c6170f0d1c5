/*
 * Gives typed access to the views of the fragment_recurring_walk_through_parent layout: a custom
 * progress bar, a text view and a ViewPager, each held in a final field that the constructor sets
 * once. The static bind and inflate overloads differ only in where the view comes from and which
 * binding component they use. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding's bind or
 * inflateInternal with this layout's resource id and cast the result to this type.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.mvvm.view.custom.CustomProgressBar;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringWalkThroughParentBinding extends ViewDataBinding {
  public final CustomProgressBar cpbProgress;

  public final AppCompatTextView tvController;

  public final ViewPager vpWalkThrough;

  /**
   * Keeps the three views that the subclass has already found in the inflated tree. The base
   * constructor gets the binding component, the root view and the number of observable fields to
   * track.
   */
  public FragmentRecurringWalkThroughParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomProgressBar cpbProgress, AppCompatTextView tvController,
      ViewPager vpWalkThrough) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpbProgress = cpbProgress;
    this.tvController = tvController;
    this.vpWalkThrough = vpWalkThrough;
  }

  /**
   * Binds a view that is already inflated, using the default component, through the two-argument
   * overload below.
   */
  public static FragmentRecurringWalkThroughParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new tree with the default component; root and attachToRoot keep their usual
   * LayoutInflater meaning.
   */
  public static FragmentRecurringWalkThroughParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringWalkThroughParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout for the cast to
    // hold.
    return (FragmentRecurringWalkThroughParentBinding)bind(component, view, R.layout.fragment_recurring_walk_through_parent);
  }

  @Deprecated
  public static FragmentRecurringWalkThroughParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params for it.
    return (FragmentRecurringWalkThroughParentBinding)inflateInternal(inflater, R.layout.fragment_recurring_walk_through_parent, root, attachToRoot, component);
  }

  public static FragmentRecurringWalkThroughParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringWalkThroughParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the tree comes back detached and without parent layout
    // params.
    return (FragmentRecurringWalkThroughParentBinding)inflateInternal(inflater, R.layout.fragment_recurring_walk_through_parent, null, false, component);
  }
}
