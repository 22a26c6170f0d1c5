/*
 * Holds typed references to seven views of the fragment_recurring_orders_confirm layout and one
 * view model slot, with the same bind and inflate factories as the other bindings in this package.
 * The view model is written only through the abstract setViewModel and read back through
 * getViewModel. Views are fixed at construction. The overloads that take an explicit component are
 * deprecated, and the others pass DataBindingUtil's default component.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.viewmodel.RecurringOrdersConfirmViewModel;

public abstract class FragmentRecurringOrdersConfirmBinding extends ViewDataBinding {
  public final AppCompatButton btConfirm;

  public final AppCompatCheckBox cbPolicyConfirm;

  public final ImageButton ibBack;

  /**
   * On this screen rlHeaderMain is a FrameLayout, while the select frequency binding types it as a
   * RelativeLayout. Code shared between the two cannot treat both headers as one type.
   */
  public final FrameLayout rlHeaderMain;

  public final AppCompatTextView tvConfirmOrderTitle;

  public final AppCompatTextView txtPolicyConfirm;

  public final AppCompatTextView txtRecoveryPolicyError;

  /**
   * Null until setViewModel runs. Only the concrete binding writes it.
   */
  protected RecurringOrdersConfirmViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name. A subclass must pass them in this order,
   * because swapping same-typed views such as txtPolicyConfirm and txtRecoveryPolicyError still
   * compiles.
   */
  public FragmentRecurringOrdersConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btConfirm, AppCompatCheckBox cbPolicyConfirm,
      ImageButton ibBack, FrameLayout rlHeaderMain, AppCompatTextView tvConfirmOrderTitle,
      AppCompatTextView txtPolicyConfirm, AppCompatTextView txtRecoveryPolicyError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.cbPolicyConfirm = cbPolicyConfirm;
    this.ibBack = ibBack;
    this.rlHeaderMain = rlHeaderMain;
    this.tvConfirmOrderTitle = tvConfirmOrderTitle;
    this.txtPolicyConfirm = txtPolicyConfirm;
    this.txtRecoveryPolicyError = txtRecoveryPolicyError;
  }

  /**
   * Binds a view that is already inflated. It must be this layout's root, because the result is
   * cast to this type.
   */
  public static FragmentRecurringOrdersConfirmBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the root is added to viewGroup. When it is false, viewGroup only
   * provides layout params.
   */
  public static FragmentRecurringOrdersConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersConfirmBinding bind(View view, Object component) {
    return (FragmentRecurringOrdersConfirmBinding)bind(component, view, R.layout.fragment_recurring_orders_confirm);
  }

  @Deprecated
  public static FragmentRecurringOrdersConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToRoot, Object component) {
    return (FragmentRecurringOrdersConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders_confirm, viewGroup, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the returned root view.
   */
  public static FragmentRecurringOrdersConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersConfirmBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentRecurringOrdersConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders_confirm, null, false, component);
  }

  /**
   * Abstract. Its implementation is the only writer of mViewModel here.
   */
  public abstract void setViewModel(RecurringOrdersConfirmViewModel viewModel);

  /**
   * Returns the stored model, or null if setViewModel has not been called.
   */
  public RecurringOrdersConfirmViewModel getViewModel() {
    return this.mViewModel;
  }
}
