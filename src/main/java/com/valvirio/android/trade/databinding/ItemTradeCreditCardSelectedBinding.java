/*
 * Declares the binding for the item_trade_credit_card_selected layout, which carries one nullable
 * TradeCreditCardAdapterModel and, unlike the plain card item, exposes no views as fields. The
 * subclass supplies setData, which stores the model and schedules a rebind, while getData just
 * returns mData. Static inflate and bind overloads create or attach the binding for
 * R.layout.item_trade_credit_card_selected; those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.ui.adapter.TradeCreditCardAdapterModel;

public abstract class ItemTradeCreditCardSelectedBinding extends ViewDataBinding {
  /**
   * Read by the subclass during executeBindings; stays null until setData is called.
   */
  protected TradeCreditCardAdapterModel mData;

  /**
   * No views are handed to this class, so it exposes no child views as fields.
   */
  public ItemTradeCreditCardSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model before requesting a rebind, since the rendering pass reads
   * mData.
   */
  public abstract void setData(@Nullable TradeCreditCardAdapterModel data);

  @Nullable
  public TradeCreditCardAdapterModel getData() {
    return mData;
  }

  /**
   * Uses the default component from DataBindingUtil. attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static ItemTradeCreditCardSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCreditCardSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCreditCardSelectedBinding>inflateInternal(inflater, R.layout.item_trade_credit_card_selected, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ItemTradeCreditCardSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCreditCardSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCreditCardSelectedBinding>inflateInternal(inflater, R.layout.item_trade_credit_card_selected, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_trade_credit_card_selected, using the default
   * component.
   */
  public static ItemTradeCreditCardSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static ItemTradeCreditCardSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the layout whose id is passed here.
    return (ItemTradeCreditCardSelectedBinding)bind(component, view, R.layout.item_trade_credit_card_selected);
  }
}
