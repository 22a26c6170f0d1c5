/*
 * Declares typed fields for the views of the fragment_setup_two_factor layout and a protected slot
 * for a SetupTwoFAViewModel, plus static bind and inflate methods. The short forms fetch
 * DataBindingUtil's default component and delegate to the deprecated forms, which give the layout
 * id to the ViewDataBinding base class and cast the result. A subclass must implement setViewModel
 * to store the value in mViewModel and schedule a rebind, as FragmentSetupTwoFactorBindingImpl
 * does. getViewModel just reads that value back.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingUtil;
import com.valvirio.android.setuptwofa.R;
import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel;

public abstract class FragmentSetupTwoFactorBinding extends ViewDataBinding {
  /**
   * The constructor assigns each view field once from its argument of the same name, and none can
   * be reassigned later.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayoutCompat btnCopySecret;

  @NonNull
  public final AppCompatTextView btnImportToken;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivQRCode;

  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final ProgressBar pbStep;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvDescriptionContent;

  @NonNull
  public final AppCompatTextView tvDescriptionTitle;

  @NonNull
  public final AppCompatTextView tvImportContent;

  @NonNull
  public final AppCompatTextView tvQRContent;

  @NonNull
  public final AppCompatTextView tvSecret;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleToolbar;

  /**
   * Null until setViewModel stores a value; FragmentSetupTwoFactorBindingImpl reads it at the
   * start of each executeBindings pass.
   */
  protected SetupTwoFAViewModel mViewModel;

  /**
   * Takes the eighteen views in field order, and the subclass decides which looked-up view goes
   * into each parameter. Many parameters share the AppCompatTextView type, so reordering them
   * without changing every caller would still compile but wire the wrong views.
   */
  public FragmentSetupTwoFactorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, LinearLayoutCompat btnCopySecret,
      AppCompatTextView btnImportToken, AppCompatTextView btnNext, AppCompatImageView ivQRCode,
      FrameLayout layoutFooter, FrameLayout layoutToolbar, LottieAnimationView loadingIcon,
      ProgressBar pbStep, AppCompatTextView tvContact, AppCompatTextView tvDescriptionContent,
      AppCompatTextView tvDescriptionTitle, AppCompatTextView tvImportContent,
      AppCompatTextView tvQRContent, AppCompatTextView tvSecret, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCopySecret = btnCopySecret;
    this.btnImportToken = btnImportToken;
    this.btnNext = btnNext;
    this.ivQRCode = ivQRCode;
    this.layoutFooter = layoutFooter;
    this.layoutToolbar = layoutToolbar;
    this.loadingIcon = loadingIcon;
    this.pbStep = pbStep;
    this.tvContact = tvContact;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvImportContent = tvImportContent;
    this.tvQRContent = tvQRContent;
    this.tvSecret = tvSecret;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  public static FragmentSetupTwoFactorBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupTwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupTwoFactorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree instead of inflating; the cast expects the base class to return
    // this type for R.layout.fragment_setup_two_factor.
    return (FragmentSetupTwoFactorBinding)bind(component, view, R.layout.fragment_setup_two_factor);
  }

  @Deprecated
  @NonNull
  public static FragmentSetupTwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root only when attachToRoot is true, and
    // then binds the inflated view.
    return (FragmentSetupTwoFactorBinding)ViewDataBinding.<FragmentSetupTwoFactorBinding>inflateInternal(inflater, R.layout.fragment_setup_two_factor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupTwoFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupTwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller receives a detached root view and must add it
    // itself.
    return (FragmentSetupTwoFactorBinding)ViewDataBinding.<FragmentSetupTwoFactorBinding>inflateInternal(inflater, R.layout.fragment_setup_two_factor, null, false, component);
  }

  /**
   * Implementations must write the value to mViewModel so that getViewModel returns it;
   * FragmentSetupTwoFactorBindingImpl also sets a dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SetupTwoFAViewModel viewModel);

  @Nullable
  public SetupTwoFAViewModel getViewModel() {
    return mViewModel;
  }
}
