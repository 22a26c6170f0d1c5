/*
 * Declares the typed handle for the layout R.layout.layout_custom_edit_text_buy_sell. It holds
 * final references to the layout's container, title, input, currency, error and transfer views. It
 * also holds five bindable values: currency, coin availability, read-only state, price and title.
 * Their setters are abstract, so a subclass stores each value and updates the views. The short
 * inflate and bind forms pass DataBindingUtil.getDefaultComponent() to the long forms, which name
 * the layout resource, while getters return the stored field and read null until the matching
 * setter runs.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.ui.custome_view.TradeEditText;
import com.valvirio.android.trade.ui.custome_view.TradeErrorLayout;

public abstract class LayoutCustomEditTextBuySellBinding extends ViewDataBinding {
  public final ConstraintLayout clMain;

  public final TradeEditText edtInput;

  public final TradeErrorLayout layoutTradeError;

  public final AppCompatTextView txtCurrency;

  public final AppCompatTextView txtError;

  public final AppCompatTextView txtTitle;

  public final AppCompatTextView txtTransfer;

  /**
   * Only the subclass setters assign these fields, and its executeBindings copies them into the
   * views on the next rebind.
   */
  protected String mCurrency;

  protected Boolean mIsCoinAvailable;

  protected Boolean mIsReadOnly;

  protected String mPrice;

  protected String mTitle;

  public LayoutCustomEditTextBuySellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, TradeEditText edtInput,
      TradeErrorLayout layoutTradeError, AppCompatTextView txtCurrency, AppCompatTextView txtError,
      AppCompatTextView txtTitle, AppCompatTextView txtTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.edtInput = edtInput;
    this.layoutTradeError = layoutTradeError;
    this.txtCurrency = txtCurrency;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
    this.txtTransfer = txtTransfer;
  }

  /**
   * The implementation records the value and schedules a rebind, so the views change on the next
   * binding pass, not during this call.
   */
  public abstract void setCurrency(String currency);

  public String getCurrency() {
    return mCurrency;
  }

  public abstract void setIsCoinAvailable(Boolean isCoinAvailable);

  public Boolean getIsCoinAvailable() {
    return mIsCoinAvailable;
  }

  public abstract void setIsReadOnly(Boolean isReadOnly);

  public Boolean getIsReadOnly() {
    return mIsReadOnly;
  }

  public abstract void setPrice(String price);

  public String getPrice() {
    return mPrice;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static LayoutCustomEditTextBuySellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. With false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCustomEditTextBuySellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCustomEditTextBuySellBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomEditTextBuySellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<LayoutCustomEditTextBuySellBinding>inflateInternal(inflater, R.layout.layout_custom_edit_text_buy_sell, parent, attachToParent, component);
  }

  @Deprecated
  public static LayoutCustomEditTextBuySellBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<LayoutCustomEditTextBuySellBinding>inflateInternal(inflater, R.layout.layout_custom_edit_text_buy_sell, null, false, component);
  }

  @Deprecated
  public static LayoutCustomEditTextBuySellBinding bind(View view,
      Object component) {
    // The cast holds only when view is the root of this layout, since the base bind resolves the
    // binding by this layout id.
    return (LayoutCustomEditTextBuySellBinding)bind(component, view, R.layout.layout_custom_edit_text_buy_sell);
  }
}
