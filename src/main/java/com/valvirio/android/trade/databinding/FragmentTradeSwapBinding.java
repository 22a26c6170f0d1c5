/*
 * Abstract data-binding class for the fragment_trade_swap layout, holding final references to its
 * views, two nested bindings for the base and counter input rows, and a bindable view-model slot.
 * The static inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated; overloads without a component pass DataBindingUtil's
 * default one. setViewModel is abstract, so a concrete subclass decides how the view model reaches
 * the views, while getViewModel only reads the stored field.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.mvvm.view.custom.CustomPercentBar;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.viewmodel.TradeSwapViewModel;

public abstract class FragmentTradeSwapBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnPreview;

  @NonNull
  public final AppCompatImageView imgSwapCurrency;

  /**
   * Nested binding for an included layout; layoutCounter below uses the same binding type, so the
   * two input rows are told apart only by which field holds them.
   */
  @NonNull
  public final LayoutCustomEditTextSwapBinding layoutBase;

  @NonNull
  public final LayoutCustomEditTextSwapBinding layoutCounter;

  @NonNull
  public final CustomPercentBar percentView;

  @NonNull
  public final AppCompatTextView txtAvailableTitle;

  @NonNull
  public final AppCompatTextView txtAvailableValue;

  @NonNull
  public final AppCompatTextView txtFeeTitle;

  @NonNull
  public final AppCompatTextView txtFeeValue;

  @NonNull
  public final AppCompatTextView txtPromotionTitle;

  @NonNull
  public final AppCompatTextView txtPromotionValue;

  @NonNull
  public final AppCompatTextView txtRate;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until a view
   * model has been set.
   */
  @Bindable
  protected TradeSwapViewModel mViewModel;

  /**
   * The view arguments are stored unchanged, and _localFieldCount goes to ViewDataBinding, which
   * uses it to size its tracking of observed local fields.
   */
  public FragmentTradeSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatButton btnPreview, AppCompatImageView imgSwapCurrency,
      LayoutCustomEditTextSwapBinding layoutBase, LayoutCustomEditTextSwapBinding layoutCounter,
      CustomPercentBar percentView, AppCompatTextView txtAvailableTitle,
      AppCompatTextView txtAvailableValue, AppCompatTextView txtFeeTitle,
      AppCompatTextView txtFeeValue, AppCompatTextView txtPromotionTitle,
      AppCompatTextView txtPromotionValue, AppCompatTextView txtRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnPreview = btnPreview;
    this.imgSwapCurrency = imgSwapCurrency;
    this.layoutBase = layoutBase;
    this.layoutCounter = layoutCounter;
    this.percentView = percentView;
    this.txtAvailableTitle = txtAvailableTitle;
    this.txtAvailableValue = txtAvailableValue;
    this.txtFeeTitle = txtFeeTitle;
    this.txtFeeValue = txtFeeValue;
    this.txtPromotionTitle = txtPromotionTitle;
    this.txtPromotionValue = txtPromotionValue;
    this.txtRate = txtRate;
  }

  public abstract void setViewModel(@Nullable TradeSwapViewModel viewModel);

  @Nullable
  public TradeSwapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTradeSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so both paths end in
    // the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentTradeSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties this factory to fragment_trade_swap; with attachToRoot true the
    // inflated view is also added to root.
    return ViewDataBinding.<FragmentTradeSwapBinding>inflateInternal(inflater, R.layout.fragment_trade_swap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentTradeSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the inflated view has no parent and gets no
    // layout parameters from a container.
    return ViewDataBinding.<FragmentTradeSwapBinding>inflateInternal(inflater, R.layout.fragment_trade_swap, null, false, component);
  }

  @NonNull
  public static FragmentTradeSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentTradeSwapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the general binding type; the
    // layout id passed tells the library which binding the view should yield.
    return (FragmentTradeSwapBinding)bind(component, view, R.layout.fragment_trade_swap);
  }
}
