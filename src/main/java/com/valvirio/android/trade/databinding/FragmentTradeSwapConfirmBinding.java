/*
 * Holds typed references to the views of the swap-confirmation layout (the swap button, from/to
 * images and texts, refresh icon and price labels) together with the view model shown in them. The
 * static inflate and bind methods build an instance from R.layout.fragment_trade_swap_confirm,
 * either by inflating that layout or by wrapping a view already inflated from it. Overloads
 * without a component argument forward DataBindingUtil's default component to the overloads that
 * take one.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.viewmodel.TradeSwapConfirmViewModel;

public abstract class FragmentTradeSwapConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSwap;

  @NonNull
  public final AppCompatImageView imgFrom;

  @NonNull
  public final AppCompatImageView imgRefresh;

  @NonNull
  public final AppCompatImageView imgTo;

  @NonNull
  public final TextView tvValidPrice;

  @NonNull
  public final AppCompatTextView txtFromTitle;

  @NonNull
  public final AppCompatTextView txtFromValue;

  @NonNull
  public final AppCompatTextView txtToTitle;

  @NonNull
  public final AppCompatTextView txtToValue;

  @NonNull
  public final AppCompatTextView txtUpdatingPrice;

  @Bindable
  protected TradeSwapConfirmViewModel mViewModel;

  public FragmentTradeSwapConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      AppCompatButton btnSwap,
      AppCompatImageView imgFrom,
      AppCompatImageView imgRefresh,
      AppCompatImageView imgTo,
      TextView tvValidPrice,
      AppCompatTextView txtFromTitle,
      AppCompatTextView txtFromValue,
      AppCompatTextView txtToTitle,
      AppCompatTextView txtToValue,
      AppCompatTextView txtUpdatingPrice) {
    // The base class receives the binding component, root view and local field count unchanged;
    // each view is then stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwap = btnSwap;
    this.imgFrom = imgFrom;
    this.imgRefresh = imgRefresh;
    this.imgTo = imgTo;
    this.tvValidPrice = tvValidPrice;
    this.txtFromTitle = txtFromTitle;
    this.txtFromValue = txtFromValue;
    this.txtToTitle = txtToTitle;
    this.txtToValue = txtToValue;
    this.txtUpdatingPrice = txtUpdatingPrice;
  }

  /**
   * The body lives in a concrete subclass; the annotation allows null, which clears the bound
   * model.
   */
  public abstract void setViewModel(@Nullable TradeSwapConfirmViewModel viewModel);

  @Nullable
  public TradeSwapConfirmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTradeSwapConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads pass the default component from DataBindingUtil to the deprecated
    // variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTradeSwapConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, so the view is inflated with no parent and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTradeSwapConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTradeSwapConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, inflateInternal can take layout parameters from it, and attachToRoot
    // true also adds the inflated view to it.
    return (FragmentTradeSwapConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trade_swap_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTradeSwapConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTradeSwapConfirmBinding>inflateInternal(inflater, R.layout.fragment_trade_swap_confirm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTradeSwapConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the result is cast straight to this binding type.
    return (FragmentTradeSwapConfirmBinding)ViewDataBinding.bind(component, view, R.layout.fragment_trade_swap_confirm);
  }
}
