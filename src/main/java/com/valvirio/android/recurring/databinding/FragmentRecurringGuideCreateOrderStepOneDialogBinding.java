/*
 * Declares the abstract binding for the fragment_recurring_guide_create_order_step_one_dialog
 * layout. It exposes three card views, a guideline, two image views and the date text view, plus
 * cvGuildFrame, the nested binding of an included frame layout. One bindable variable, a
 * ShareRecurringOrderViewModel, is kept in mShareViewModel. Its setter is abstract so the subclass
 * can also mark bindings dirty. The static factories follow one pattern: overloads without a
 * component forward DataBindingUtil.getDefaultComponent(), inflate targets this layout id, and
 * bind casts the binding found for an existing view.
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

public abstract class FragmentRecurringGuideCreateOrderStepOneDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBase;

  @NonNull
  public final CardView cvCounter;

  @NonNull
  public final CardView cvFrequency;

  /**
   * Holds the included layout's binding object rather than a View; the subclass registers it as a
   * contained binding and forwards invalidation, pending checks, lifecycle owner and rebinds to
   * it.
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
   * Written by the subclass setter, which also sets its dirty bit and requests a rebind; read back
   * through getShareViewModel.
   */
  @Bindable
  protected ShareRecurringOrderViewModel mShareViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable slots to allocate, and the subclass passes 4.
   */
  public FragmentRecurringGuideCreateOrderStepOneDialogBinding(Object _bindingComponent,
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
   * Callers must set a model for the currency icons, currency names and date text to get values;
   * until then those views receive null.
   */
  public abstract void setShareViewModel(@Nullable ShareRecurringOrderViewModel shareViewModel);

  /**
   * Returns the model last stored, or null before any set; reading it does not trigger a rebind.
   */
  @Nullable
  public ShareRecurringOrderViewModel getShareViewModel() {
    return mShareViewModel;
  }

  @NonNull
  public static FragmentRecurringGuideCreateOrderStepOneDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil.getDefaultComponent() to the four-argument overload as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepOneDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentRecurringGuideCreateOrderStepOneDialogBinding>inflateInternal(inflater, R.layout.fragment_recurring_guide_create_order_step_one_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecurringGuideCreateOrderStepOneDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecurringGuideCreateOrderStepOneDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view has no parent until the caller adds it.
    return ViewDataBinding.<FragmentRecurringGuideCreateOrderStepOneDialogBinding>inflateInternal(inflater, R.layout.fragment_recurring_guide_create_order_step_one_dialog, null, false, component);
  }

  public static FragmentRecurringGuideCreateOrderStepOneDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static FragmentRecurringGuideCreateOrderStepOneDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (FragmentRecurringGuideCreateOrderStepOneDialogBinding)bind(component, view, R.layout.fragment_recurring_guide_create_order_step_one_dialog);
  }
}
