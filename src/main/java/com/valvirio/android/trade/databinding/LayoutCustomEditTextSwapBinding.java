/*
 * Declares the typed handle for R.layout.layout_custom_edit_text_swap. It holds final references
 * to its currency row, error container, input, two images and four text views. It also holds five
 * bindable values: currency, icon bitmap, coin availability, price and title. Setters are
 * abstract, so a subclass stores each value and refreshes the views, and getters return the stored
 * value, which is null until set. The short inflate and bind forms add
 * DataBindingUtil.getDefaultComponent() and call the long forms, which name the layout resource.
 */
package com.valvirio.android.trade.databinding;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.ui.custome_view.TradeEditText;
import com.valvirio.android.trade.ui.custome_view.TradeErrorLayout;

public abstract class LayoutCustomEditTextSwapBinding extends ViewDataBinding {
  public final ConstraintLayout clCurrency;

  /**
   * clMain is a TradeErrorLayout, not the root view. The root ConstraintLayout has no public field
   * in this class.
   */
  public final TradeErrorLayout clMain;

  public final TradeEditText edtInput;

  public final AppCompatImageView imgDown;

  public final AppCompatImageView imgIcon;

  public final AppCompatTextView txtCurrency;

  public final AppCompatTextView txtError;

  public final AppCompatTextView txtTitle;

  public final AppCompatTextView txtTransfer;

  protected String mCurrency;

  /**
   * This holds the last Bitmap passed to setIcon, and the subclass shows it in imgIcon on the next
   * rebind.
   */
  protected Bitmap mIcon;

  protected Boolean mIsCoinAvailable;

  protected String mPrice;

  protected String mTitle;

  public LayoutCustomEditTextSwapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCurrency, TradeErrorLayout clMain,
      TradeEditText edtInput, AppCompatImageView imgDown, AppCompatImageView imgIcon,
      AppCompatTextView txtCurrency, AppCompatTextView txtError, AppCompatTextView txtTitle,
      AppCompatTextView txtTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCurrency = clCurrency;
    this.clMain = clMain;
    this.edtInput = edtInput;
    this.imgDown = imgDown;
    this.imgIcon = imgIcon;
    this.txtCurrency = txtCurrency;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
    this.txtTransfer = txtTransfer;
  }

  public abstract void setCurrency(String currency);

  public String getCurrency() {
    return mCurrency;
  }

  /**
   * As with the other setters, the implementation records the change and defers the view update to
   * a rebind.
   */
  public abstract void setIcon(Bitmap icon);

  public Bitmap getIcon() {
    return mIcon;
  }

  public abstract void setIsCoinAvailable(Boolean isCoinAvailable);

  public Boolean getIsCoinAvailable() {
    return mIsCoinAvailable;
  }

  public abstract void setPrice(String price);

  public String getPrice() {
    return mPrice;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static LayoutCustomEditTextSwapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the new root to parent. false only uses parent for layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCustomEditTextSwapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCustomEditTextSwapBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomEditTextSwapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<LayoutCustomEditTextSwapBinding>inflateInternal(inflater, R.layout.layout_custom_edit_text_swap, parent, attachToParent, component);
  }

  @Deprecated
  public static LayoutCustomEditTextSwapBinding inflate(LayoutInflater inflater,
      Object component) {
    // This inflates with no parent, so the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<LayoutCustomEditTextSwapBinding>inflateInternal(inflater, R.layout.layout_custom_edit_text_swap, null, false, component);
  }

  @Deprecated
  public static LayoutCustomEditTextSwapBinding bind(View view,
      Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutCustomEditTextSwapBinding)bind(component, view, R.layout.layout_custom_edit_text_swap);
  }
}
