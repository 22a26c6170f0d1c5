/*
 * Holds typed references to fifteen views of the fragment_recurring_orders layout, plus two view
 * model slots. Static factories inflate the layout or bind it to an existing hierarchy. The view
 * models are written only through the abstract setters, which a concrete subclass implements, and
 * are read back through the plain getters. Factory overloads without a component use
 * DataBindingUtil's default one and delegate to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.mvvm.view.custom.ErrorGeneralView;
import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.viewmodel.RecurringOrdersViewModel;
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel;

public abstract class FragmentRecurringOrdersBinding extends ViewDataBinding {
  public final AppCompatButton btContinue;

  public final ImageButton btnBack;

  public final AppCompatEditText edtAmount;

  public final FrameLayout flHeader;

  public final AppCompatImageView ivFAQ;

  /**
   * Protected so the subclass setter can store it. It stays null until setShareViewModel is
   * called.
   */
  protected ShareRecurringOrderViewModel mShareViewModel;

  /**
   * Protected so the subclass setter can store it. It stays null until setViewModel is called.
   */
  protected RecurringOrdersViewModel mViewModel;

  public final ErrorGeneralView layoutError;

  public final LinearLayoutCompat llCounter;

  public final LinearLayoutCompat llCrypto;

  public final LinearLayout llSupportAmount;

  public final ScrollView sv;

  public final AppCompatTextView tvApproxBase;

  public final AppCompatTextView tvCryptoInputField;

  public final AppCompatTextView tvDescriptionAmount;

  public final AppCompatTextView tvErrorAmount;

  public final AppCompatTextView tvRecurringDate;

  /**
   * Views arrive in alphabetical order of field name, and a subclass must pass them in exactly
   * this order. Swapping two of the same type, such as llCounter and llCrypto, still compiles but
   * binds the wrong views.
   */
  public FragmentRecurringOrdersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btContinue, ImageButton btnBack,
      AppCompatEditText edtAmount, FrameLayout flHeader, AppCompatImageView ivFAQ,
      ErrorGeneralView layoutError, LinearLayoutCompat llCounter, LinearLayoutCompat llCrypto,
      LinearLayout llSupportAmount, ScrollView sv, AppCompatTextView tvApproxBase,
      AppCompatTextView tvCryptoInputField, AppCompatTextView tvDescriptionAmount,
      AppCompatTextView tvErrorAmount, AppCompatTextView tvRecurringDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContinue = btContinue;
    this.btnBack = btnBack;
    this.edtAmount = edtAmount;
    this.flHeader = flHeader;
    this.ivFAQ = ivFAQ;
    this.layoutError = layoutError;
    this.llCounter = llCounter;
    this.llCrypto = llCrypto;
    this.llSupportAmount = llSupportAmount;
    this.sv = sv;
    this.tvApproxBase = tvApproxBase;
    this.tvCryptoInputField = tvCryptoInputField;
    this.tvDescriptionAmount = tvDescriptionAmount;
    this.tvErrorAmount = tvErrorAmount;
    this.tvRecurringDate = tvRecurringDate;
  }

  /**
   * For a view that is already the root of fragment_recurring_orders. The returned object is the
   * binding the runtime creates for this layout.
   */
  public static FragmentRecurringOrdersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, the root is only measured against viewGroup's layout params and is
   * not added to it.
   */
  public static FragmentRecurringOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersBinding bind(View view, Object component) {
    // Delegates to ViewDataBinding with this layout's id, then casts the result to this type.
    return (FragmentRecurringOrdersBinding)bind(component, view, R.layout.fragment_recurring_orders);
  }

  @Deprecated
  public static FragmentRecurringOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToRoot, Object component) {
    return (FragmentRecurringOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders, viewGroup, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must attach the root view itself.
   */
  public static FragmentRecurringOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentRecurringOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders, null, false, component);
  }

  /**
   * Abstract, so the concrete binding supplies the body. It is the only path here that writes
   * mShareViewModel.
   */
  public abstract void setShareViewModel(ShareRecurringOrderViewModel shareViewModel);

  /**
   * Abstract, so the concrete binding supplies the body. It is the only path here that writes
   * mViewModel.
   */
  public abstract void setViewModel(RecurringOrdersViewModel viewModel);

  /**
   * Returns the last stored model, or null if none was set.
   */
  public ShareRecurringOrderViewModel getShareViewModel() {
    return this.mShareViewModel;
  }

  /**
   * Returns the last stored model, or null before setViewModel has been called.
   */
  public RecurringOrdersViewModel getViewModel() {
    return this.mViewModel;
  }
}
