/*
 * Declares typed fields for the thirteen views of the fragment_setup_two_factor_input layout and a
 * protected slot for a SetupTwoFAViewModel, the same view-model type FragmentSetupTwoFactorBinding
 * holds. Static bind and inflate methods fetch the default component and delegate to the
 * deprecated forms. Those forms give R.layout.fragment_setup_two_factor_input to the
 * ViewDataBinding base class and cast its result to this type. A subclass supplies the views
 * through the constructor and must implement setViewModel so that getViewModel can return the
 * stored value.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.mvvm.view.custom.CHKEditText;
import com.valvirio.android.mvvm.view.custom.CHKTextInputLayout;
import com.valvirio.android.setuptwofa.R;
import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel;

public abstract class FragmentSetupTwoFactorInputBinding extends ViewDataBinding {
  /**
   * The constructor sets each view field once from the argument of the same name, and none can be
   * reassigned later.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final CHKEditText edtVerifyCode;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final MotionLayout layoutMain;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final CHKTextInputLayout layoutVerifyCode;

  @NonNull
  public final ProgressBar pbStep;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleToolbar;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  protected SetupTwoFAViewModel mViewModel;

  /**
   * Takes the thirteen views in alphabetical field order. Several share a type, such as the four
   * AppCompatTextView parameters after pbStep, so swapping two of them would still compile but
   * wire the wrong view.
   */
  public FragmentSetupTwoFactorInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, AppCompatTextView btnNext,
      CHKEditText edtVerifyCode, Guideline guidelineEnd, Guideline guidelineStart,
      MotionLayout layoutMain, FrameLayout layoutToolbar, CHKTextInputLayout layoutVerifyCode,
      ProgressBar pbStep, AppCompatTextView tvContent, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.edtVerifyCode = edtVerifyCode;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutMain = layoutMain;
    this.layoutToolbar = layoutToolbar;
    this.layoutVerifyCode = layoutVerifyCode;
    this.pbStep = pbStep;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  public static FragmentSetupTwoFactorInputBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupTwoFactorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose the parent and whether to attach, while the component comes from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupTwoFactorInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated; the cast relies on the base class returning this
    // type for that layout id.
    return (FragmentSetupTwoFactorInputBinding)bind(component, view, R.layout.fragment_setup_two_factor_input);
  }

  @Deprecated
  @NonNull
  public static FragmentSetupTwoFactorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root only when attachToRoot is true, and
    // then binds the inflated view.
    return (FragmentSetupTwoFactorInputBinding)ViewDataBinding.<FragmentSetupTwoFactorInputBinding>inflateInternal(inflater, R.layout.fragment_setup_two_factor_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupTwoFactorInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupTwoFactorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a container
    // itself.
    return (FragmentSetupTwoFactorInputBinding)ViewDataBinding.<FragmentSetupTwoFactorInputBinding>inflateInternal(inflater, R.layout.fragment_setup_two_factor_input, null, false, component);
  }

  /**
   * The base class holds no view-model logic; storing the value in mViewModel, and any rebind that
   * follows, are left to the implementation.
   */
  public abstract void setViewModel(@Nullable SetupTwoFAViewModel viewModel);

  @Nullable
  public SetupTwoFAViewModel getViewModel() {
    return mViewModel;
  }
}
