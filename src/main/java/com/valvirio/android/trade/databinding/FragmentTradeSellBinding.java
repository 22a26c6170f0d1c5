/*
 * Gives typed access to the views of the sell-trade fragment layout and to its TradeSellViewModel
 * variable, and provides static ways to create it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_trade_sell, and bind wraps a view that is
 * already inflated. A concrete subclass supplies the view references through the constructor and
 * implements setViewModel. Callers inflate or bind first, then set the view model so that bound
 * texts and states can be filled.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.mvvm.view.custom.CustomPercentBar;
import com.valvirio.android.mvvm.view.custom.DisableNoteView;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.viewmodel.TradeSellViewModel;

public abstract class FragmentTradeSellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPreview;

  @NonNull
  public final DisableNoteView includeNoteView;

  /**
   * The amount, total and price fields are each a nested binding of one shared edit-text layout,
   * so each carries its own variables, such as currency and title, which the concrete binding
   * sets.
   */
  @NonNull
  public final LayoutCustomEditTextBuySellBinding layoutBase;

  @NonNull
  public final LayoutCustomEditTextBuySellBinding layoutCounter;

  @NonNull
  public final LayoutCustomEditTextBuySellBinding layoutPrice;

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

  /**
   * Holds the view model given to setViewModel; it stays null until then, and getViewModel returns
   * it as it is.
   */
  @Bindable
  protected TradeSellViewModel mViewModel;

  /**
   * Only stores references: the concrete binding looks up the views and passes them in, together
   * with the number of observable slots it tracks.
   */
  public FragmentTradeSellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPreview, DisableNoteView includeNoteView,
      LayoutCustomEditTextBuySellBinding layoutBase, LayoutCustomEditTextBuySellBinding layoutCounter,
      LayoutCustomEditTextBuySellBinding layoutPrice, CustomPercentBar percentView,
      AppCompatTextView txtAvailableTitle, AppCompatTextView txtAvailableValue,
      AppCompatTextView txtFeeTitle, AppCompatTextView txtFeeValue,
      AppCompatTextView txtPromotionTitle, AppCompatTextView txtPromotionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPreview = btnPreview;
    this.includeNoteView = includeNoteView;
    this.layoutBase = layoutBase;
    this.layoutCounter = layoutCounter;
    this.layoutPrice = layoutPrice;
    this.percentView = percentView;
    this.txtAvailableTitle = txtAvailableTitle;
    this.txtAvailableValue = txtAvailableValue;
    this.txtFeeTitle = txtFeeTitle;
    this.txtFeeValue = txtFeeValue;
    this.txtPromotionTitle = txtPromotionTitle;
    this.txtPromotionValue = txtPromotionValue;
  }

  /**
   * Implemented by the concrete binding, which also marks the view model dirty and requests a
   * rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable TradeSellViewModel viewModel);

  @Nullable
  public TradeSellViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTradeSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummyDataBindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself;
    // the layout id decides which binding the result is.
    return ViewDataBinding.<FragmentTradeSellBinding>inflateInternal(inflater, R.layout.fragment_trade_sell, null, false, dummyDataBindingComponent);
  }

  @NonNull
  public static FragmentTradeSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyDataBindingComponent) {
    // A non-null root with attachToRoot false lets that parent supply layout params without the
    // view being added to it.
    return ViewDataBinding.<FragmentTradeSellBinding>inflateInternal(inflater, R.layout.fragment_trade_sell, root, attachToRoot, dummyDataBindingComponent);
  }

  public static FragmentTradeSellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTradeSellBinding bind(@NonNull View view,
      @Nullable Object dummyDataBindingComponent) {
    // The view must be the root of a fragment_trade_sell layout, since the cast depends on the
    // binding created for that layout.
    return (FragmentTradeSellBinding)bind(dummyDataBindingComponent, view, R.layout.fragment_trade_sell);
  }
}
