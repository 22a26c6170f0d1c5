/*
 * Exposes the four views of the fragment_setup_2fa_succeeded layout as typed final fields, and
 * offers static bind and inflate methods that all end in the ViewDataBinding base class. The short
 * forms fetch DataBindingUtil's default component and delegate to the deprecated forms. Those
 * forms give R.layout.fragment_setup_2fa_succeeded to the base class and cast its result to this
 * type. No view-model setter or getter is declared here.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.setuptwofa.R;

public abstract class FragmentSetup2faSucceededBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnBack;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A subclass passes in views it has already located, and each final field keeps its view for the
   * binding's whole life. _localFieldCount tells the base class how many observable fields the
   * subclass tracks.
   */
  public FragmentSetup2faSucceededBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnBack, AppCompatImageView iv, AppCompatTextView tvContent,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSetup2faSucceededBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetup2faSucceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetup2faSucceededBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated instead of inflating one; the cast relies on the
    // base class returning this type for that layout id.
    return (FragmentSetup2faSucceededBinding)bind(component, view, R.layout.fragment_setup_2fa_succeeded);
  }

  @Deprecated
  @NonNull
  public static FragmentSetup2faSucceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSetup2faSucceededBinding)ViewDataBinding.<FragmentSetup2faSucceededBinding>inflateInternal(inflater, R.layout.fragment_setup_2fa_succeeded, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetup2faSucceededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetup2faSucceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add it to a container itself.
    return (FragmentSetup2faSucceededBinding)ViewDataBinding.<FragmentSetup2faSucceededBinding>inflateInternal(inflater, R.layout.fragment_setup_2fa_succeeded, null, false, component);
  }
}
