/*
 * Declares the abstract binding for the fragment_recurring_guide_create_order_step_three_dialog
 * layout. It exposes three card views, a guideline, two image views and a date text view, and
 * holds cvGuildFrame, the nested binding of an included frame layout. Its one bindable variable is
 * a ShareRecurringOrderViewModel, whose setter is left abstract for a concrete subclass. The
 * static inflate overloads create this layout through inflateInternal and the bind overloads wrap
 * an existing view; those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel;

public abstract class FragmentRecurringGuideCreateOrderStepThreeDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBase;

  @NonNull
  public final CardView cvCounter;

  @NonNull
  public final CardView cvFrequency;

  /**
   * Holds the included layout's own binding object rather than a View; the frame's views are
   * reached through that binding's fields.
   */
  @NonNull
  public final ViewRecurringGuideFrameBinding cvGuildFrame;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final AppCompatImageView imgDot;

  @NonNull
  public final AppCompatImageView ivTriangle;

  @NonNull
  public final AppCompatTextView tvRecurringDate;

  /**
   * Null until a subclass setter stores a model; the getter below returns it unchanged.
   */
  @Bindable
  protected ShareRecurringOrderViewModel mShareViewModel;

  /**
   * Called by a subclass with views it has already located; the argument order is set by this
   * parameter list, not by the layout's view order.
   */
  public FragmentRecurringGuideCreateOrderStepThreeDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView cvBase, CardView cvCounter, CardView cvFrequency,
      ViewRecurringGuideFrameBinding cvGuildFrame,
      androidx.constraintlayout.widget.Guideline guideline, AppCompatImageView imgDot,
      AppCompatImageView ivTriangle, AppCompatTextView tvRecurringDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBase = cvBase;
    this.cvCounter = cvCounter;
    this.cvFrequency = cvFrequency;
    this.cvGuildFrame = cvGuildFrame;
    this.guideline = guideline;
    this.imgDot = imgDot;
    this.ivTriangle = ivTriangle;
    this.tvRecurringDate = tvRecurringDate;
  }

  /**
   * Only declared here; the implementing subclass decides how storing a model marks dirty state
   * and schedules a rebind.
   */
  public abstract void setShareViewModel(@Nullable ShareRecurringOrderViewModel shareViewModel);

  @Nullable
  public ShareRecurringOrderViewModel getShareViewModel() {
    // Returns the stored model without side effects, or null if none was set.
    return mShareViewModel;
  }

  @NonNull
  public static FragmentRecurringGuideCreateOrderStepThreeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil.getDefaultComponent() to the four-argument overload as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepThreeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentRecurringGuideCreateOrderStepThreeDialogBinding>inflateInternal(inflater, R.layout.fragment_recurring_guide_create_order_step_three_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecurringGuideCreateOrderStepThreeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepThreeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentRecurringGuideCreateOrderStepThreeDialogBinding>inflateInternal(inflater, R.layout.fragment_recurring_guide_create_order_step_three_dialog, null, false, component);
  }

  public static FragmentRecurringGuideCreateOrderStepThreeDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static FragmentRecurringGuideCreateOrderStepThreeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (FragmentRecurringGuideCreateOrderStepThreeDialogBinding)bind(component, view, R.layout.fragment_recurring_guide_create_order_step_three_dialog);
  }
}
