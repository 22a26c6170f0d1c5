/*
 * Holds typed references to the twelve id-bearing views of this layout, which has no bound
 * variables, and offers static inflate and bind entry points. The shorter overloads supply
 * DataBindingUtil's default component and delegate to the full ones, which inflate
 * R.layout.fragment_request_install_otp_app through inflateInternal. bind wraps an already
 * inflated view instead, relying on the mapper to check the root tag and build
 * FragmentRequestInstallOtpAppBindingImpl.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.setuptwofa.R;

public abstract class FragmentRequestInstallOtpAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivGoogleAuthenticator;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final ProgressBar pbStep;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSubContent;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleToolbar;

  /**
   * The constructor only stores the views the subclass passes in, which it picks from the mapped
   * slots. Parameter order, not name, decides which view lands in which field.
   */
  public FragmentRequestInstallOtpAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, AppCompatTextView btnNext,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatImageView ivGoogleAuthenticator,
      FrameLayout layoutToolbar, ProgressBar pbStep, AppCompatTextView tvContent,
      AppCompatTextView tvSubContent, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle,
      AppCompatTextView tvTitleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivGoogleAuthenticator = ivGoogleAuthenticator;
    this.layoutToolbar = layoutToolbar;
    this.pbStep = pbStep;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  public static FragmentRequestInstallOtpAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRequestInstallOtpAppBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false returns the root detached, and LayoutInflater then
    // does not apply the root's layout params against any parent.
    return ViewDataBinding.<FragmentRequestInstallOtpAppBinding>inflateInternal(inflater, R.layout.fragment_request_install_otp_app, null, false, component);
  }

  @NonNull
  public static FragmentRequestInstallOtpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRequestInstallOtpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // With a parent and attachToParent true, the inflated root is added to that parent; the
    // binding still wraps this layout's own root.
    return ViewDataBinding.<FragmentRequestInstallOtpAppBinding>inflateInternal(inflater, R.layout.fragment_request_install_otp_app, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRequestInstallOtpAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRequestInstallOtpAppBinding bind(@NonNull View view, Object component) {
    // The cast holds because the mapper's case for this layout builds
    // FragmentRequestInstallOtpAppBindingImpl. A mismatched root tag throws
    // IllegalArgumentException before the cast is reached.
    return (FragmentRequestInstallOtpAppBinding)bind(component, view, R.layout.fragment_request_install_otp_app);
  }
}
