/*
 * Declares the abstract binding for the dialog_recurring_orders_cut_off_time layout, with final
 * references to its background ConstraintLayout and three AppCompatTextViews. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that already holds it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin. A concrete subclass locates
 * the views and passes them to the constructor.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class DialogRecurringOrdersCutOffTimeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes views the subclass has already located; _localFieldCount is the number of observable
   * slots the subclass tracks, passed straight to ViewDataBinding.
   */
  public DialogRecurringOrdersCutOffTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutBackground, AppCompatTextView tvContent,
      AppCompatTextView tvGotIt, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBackground = layoutBackground;
    this.tvContent = tvContent;
    this.tvGotIt = tvGotIt;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRecurringOrdersCutOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil.getDefaultComponent() to the four-argument overload as the component, so both inflate paths reach
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogRecurringOrdersCutOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogRecurringOrdersCutOffTimeBinding>inflateInternal(inflater, R.layout.dialog_recurring_orders_cut_off_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecurringOrdersCutOffTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogRecurringOrdersCutOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view has no parent layout parameters
    // until the caller adds it to a container.
    return ViewDataBinding.<DialogRecurringOrdersCutOffTimeBinding>inflateInternal(inflater, R.layout.dialog_recurring_orders_cut_off_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static DialogRecurringOrdersCutOffTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static DialogRecurringOrdersCutOffTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id; the cast relies on the
    // view having been inflated from dialog_recurring_orders_cut_off_time.
    return (DialogRecurringOrdersCutOffTimeBinding)bind(component, view, R.layout.dialog_recurring_orders_cut_off_time);
  }
}
