/*
 * Declares the views and the shareViewModel variable of the step-two guide dialog layout, and
 * offers static factories that inflate or bind that layout. The inflate and bind overloads all end
 * in ViewDataBinding calls with the step-two layout id and cast the result to this type. A
 * subclass supplies setShareViewModel, and its constructor hands over the mapped views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel;

public abstract class FragmentRecurringGuideCreateOrderStepTwoDialogBinding extends ViewDataBinding {

  @NonNull
  public final androidx.cardview.widget.CardView cvBase;

  @NonNull
  public final androidx.cardview.widget.CardView cvCounter;

  @NonNull
  public final androidx.cardview.widget.CardView cvFrequency;

  /**
   * The included frame is held as a binding rather than a view, so its own variables and rebinds
   * stay with it.
   */
  @NonNull
  public final ViewRecurringGuideFrameBinding cvGuildFrame;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgDot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivTriangle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecurringDate;

  @Bindable
  protected ShareRecurringOrderViewModel mShareViewModel;

  /**
   * _localFieldCount tells the superclass how many observable slots to reserve. Every view
   * argument is stored exactly as given.
   */
  public FragmentRecurringGuideCreateOrderStepTwoDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView cvBase, CardView cvCounter, CardView cvFrequency,
      ViewRecurringGuideFrameBinding cvGuildFrame, Guideline guideline,
      AppCompatImageView imgDot, AppCompatImageView ivTriangle,
      AppCompatTextView tvRecurringDate) {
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

  public abstract void setShareViewModel(@Nullable ShareRecurringOrderViewModel shareViewModel);

  /**
   * Returns the last value passed to setShareViewModel, or null before any.
   */
  @Nullable
  public ShareRecurringOrderViewModel getShareViewModel() {
    return mShareViewModel;
  }

  /**
   * Overloads without a component argument use DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepTwoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout parameters are applied to the
   * root.
   */
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepTwoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepTwoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Fixes the layout id to the step-two layout. Passing a null parent with attachToRoot false
    // leaves it to the caller to attach the returned view.
    return (FragmentRecurringGuideCreateOrderStepTwoDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_recurring_guide_create_order_step_two_dialog, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepTwoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (FragmentRecurringGuideCreateOrderStepTwoDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_recurring_guide_create_order_step_two_dialog, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentRecurringGuideCreateOrderStepTwoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringGuideCreateOrderStepTwoDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentRecurringGuideCreateOrderStepTwoDialogBinding) bind(_bindingComponent, view, com.valvirio.android.recurring.R.layout.fragment_recurring_guide_create_order_step_two_dialog);
  }
}
