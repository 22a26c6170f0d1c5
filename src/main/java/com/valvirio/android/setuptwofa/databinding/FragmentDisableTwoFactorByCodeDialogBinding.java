/*
 * Declares the three view fields and the view-model holder for the disable-by-code dialog layout,
 * together with the static entry points that create it. Each inflate overload without a component
 * fills in DataBindingUtil's default component and passes down to inflateInternal with this layout
 * id. bind instead wraps an already inflated view through the mapper, which checks the root tag
 * and builds FragmentDisableTwoFactorByCodeDialogBindingImpl. That subclass fills the view fields
 * and implements setViewModel.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.setuptwofa.R;
import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel;

public abstract class FragmentDisableTwoFactorByCodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDisable2FA;

  @NonNull
  public final AppCompatEditText editTwoFactor;

  @NonNull
  public final TextView txtDisableByPicture;

  /**
   * Written by setViewModel in FragmentDisableTwoFactorByCodeDialogBindingImpl; getViewModel
   * returns it as is, and it is null until a model is set.
   */
  protected SetupTwoFAViewModel mViewModel;

  public FragmentDisableTwoFactorByCodeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDisable2FA, AppCompatEditText editTwoFactor,
      TextView txtDisableByPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDisable2FA = btnDisable2FA;
    this.editTwoFactor = editTwoFactor;
    this.txtDisableByPicture = txtDisableByPicture;
  }

  /**
   * The Impl stores the value in mViewModel, sets its model dirty bit and requests a rebind, so
   * the edit text is refreshed from the new model.
   */
  public abstract void setViewModel(@Nullable SetupTwoFAViewModel viewModel);

  @Nullable
  public SetupTwoFAViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDisableTwoFactorByCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDisableTwoFactorByCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToParent false, the inflated root comes back detached.
    return ViewDataBinding.<FragmentDisableTwoFactorByCodeDialogBinding>inflateInternal(inflater, R.layout.fragment_disable_two_factor_by_code_dialog, null, false, component);
  }

  @NonNull
  public static FragmentDisableTwoFactorByCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDisableTwoFactorByCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      Object component) {
    return ViewDataBinding.<FragmentDisableTwoFactorByCodeDialogBinding>inflateInternal(inflater, R.layout.fragment_disable_two_factor_by_code_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDisableTwoFactorByCodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDisableTwoFactorByCodeDialogBinding bind(@NonNull View view, Object component) {
    // The cast holds because the mapper builds FragmentDisableTwoFactorByCodeDialogBindingImpl for
    // this layout. A root whose tag does not match throws IllegalArgumentException in the mapper
    // before the cast is reached.
    return (FragmentDisableTwoFactorByCodeDialogBinding)bind(component, view, R.layout.fragment_disable_two_factor_by_code_dialog);
  }
}
