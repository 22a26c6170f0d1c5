/*
 * Wraps the fragment_trade_sell_confirm layout in typed references to its button, icons and price
 * texts, plus a slot for a TradeSellConfirmViewModel. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.viewmodel.TradeSellConfirmViewModel;

/**
 * Abstract, so instances come from a concrete subclass that supplies setViewModel.
 */
public abstract class FragmentTradeSellConfirmBinding extends ViewDataBinding {
  @NonNull public final AppCompatButton btnConfirmBuy;
  @NonNull public final AppCompatImageView imgRefresh;
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvValidPrice;
  @NonNull public final AppCompatTextView txtUpdatingPrice;
  /**
   * Read by getViewModel; nothing in this class assigns it, so it stays null until subclass code
   * does.
   */
  protected TradeSellConfirmViewModel mViewModel;

  public FragmentTradeSellConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirmBuy, AppCompatImageView imgRefresh, ImageView ivIcon,
      TextView tvValidPrice, AppCompatTextView txtUpdatingPrice) {
    // The superclass gets the root view and local field count before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmBuy = btnConfirmBuy;
    this.imgRefresh = imgRefresh;
    this.ivIcon = ivIcon;
    this.tvValidPrice = tvValidPrice;
    this.txtUpdatingPrice = txtUpdatingPrice;
  }

  /**
   * The model is nullable, so callers may clear it by passing null.
   */
  public abstract void setViewModel(@Nullable TradeSellConfirmViewModel viewModel);

  @Nullable
  public TradeSellConfirmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTradeSellConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the new root is not added to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTradeSellConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTradeSellConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSellConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentTradeSellConfirmBinding>inflateInternal(inflater, R.layout.fragment_trade_sell_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSellConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTradeSellConfirmBinding>inflateInternal(inflater, R.layout.fragment_trade_sell_confirm, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSellConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general binding type.
    return (FragmentTradeSellConfirmBinding)bind(component, view, R.layout.fragment_trade_sell_confirm);
  }
}
