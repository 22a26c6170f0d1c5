/*
 * Gives typed access to the views of one walkthrough page layout: an image, a title and content
 * text, four buttons, a guideline and a group. Static factories inflate the layout or bind an
 * existing view; the overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which pass this layout's resource id to ViewDataBinding and cast the result.
 * The constructor sets all nine view fields once.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringWalkThroughChildBinding extends ViewDataBinding {
  /**
   * All four buttons are separate final fields; the layout positions them, and code holding the
   * binding decides which are shown.
   */
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnBackWallet;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPlaceOrderNow;

  /**
   * glButton is a ConstraintLayout Guideline, a positioning helper that draws nothing and does not
   * take clicks.
   */
  @NonNull
  public final Guideline glButton;

  /**
   * groupStep3 is a ConstraintLayout Group; changing its visibility changes the visibility of
   * every view it references in the layout.
   */
  @NonNull
  public final Group groupStep3;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtContent;

  /**
   * Takes the nine views in field-name order and stores them after the superclass records the
   * component, root and observed-field count.
   */
  public FragmentRecurringWalkThroughChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnBackWallet,
      AppCompatButton btnNext, AppCompatButton btnPlaceOrderNow, Guideline glButton,
      Group groupStep3, AppCompatImageView imgView, AppCompatTextView tvTitle,
      AppCompatTextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBackWallet = btnBackWallet;
    this.btnNext = btnNext;
    this.btnPlaceOrderNow = btnPlaceOrderNow;
    this.glButton = glButton;
    this.groupStep3 = groupStep3;
    this.imgView = imgView;
    this.tvTitle = tvTitle;
    this.txtContent = txtContent;
  }

  /**
   * Binds an inflated view with the default component from DataBindingUtil.
   */
  public static FragmentRecurringWalkThroughChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; the view is added to root only
   * when it is true.
   */
  public static FragmentRecurringWalkThroughChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringWalkThroughChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view under this layout id and casts the result.
    return (FragmentRecurringWalkThroughChildBinding)bind(component, view, R.layout.fragment_recurring_walk_through_child);
  }

  @Deprecated
  public static FragmentRecurringWalkThroughChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this page layout by its resource id with the caller's component.
    return (FragmentRecurringWalkThroughChildBinding)inflateInternal(inflater, R.layout.fragment_recurring_walk_through_child, root, attachToRoot, component);
  }

  public static FragmentRecurringWalkThroughChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringWalkThroughChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the view stays detached until the caller adds it.
    return (FragmentRecurringWalkThroughChildBinding)inflateInternal(inflater, R.layout.fragment_recurring_walk_through_child, null, false, component);
  }
}
