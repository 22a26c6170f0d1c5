/*
 * Declares the binding for the item_trade_credit_card layout. It exposes three views reachable by
 * id as public final fields and holds one nullable TradeCreditCardAdapterModel, mData, which the
 * subclass renders into the card icon, holder name and last-digits text. setData is left abstract
 * so the subclass can set its dirty bit and schedule a rebind, while getData just returns the
 * stored model. The static inflate and bind overloads build or attach the binding for
 * R.layout.item_trade_credit_card; those without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.ui.adapter.TradeCreditCardAdapterModel;

public abstract class ItemTradeCreditCardBinding extends ViewDataBinding {
  /**
   * Unlike the icon and text views the subclass keeps private, these three fields receive no
   * values from the binding, so any change to them is up to the caller.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final AppCompatTextView tvBlocked;

  /**
   * Null until setData is called; the subclass reads it only during executeBindings.
   */
  protected TradeCreditCardAdapterModel mData;

  /**
   * The subclass passes 0 for _localFieldCount and the three views it mapped by id.
   */
  public ItemTradeCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRootView, ImageView ivChecked, AppCompatTextView tvBlocked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootView = flRootView;
    this.ivChecked = ivChecked;
    this.tvBlocked = tvBlocked;
  }

  /**
   * Implementations must store data in mData before rebinding, because executeBindings reads the
   * field rather than a parameter.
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
  public static ItemTradeCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCreditCardBinding>inflateInternal(inflater, R.layout.item_trade_credit_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere until the caller adds
   * it.
   */
  @NonNull
  public static ItemTradeCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTradeCreditCardBinding>inflateInternal(inflater, R.layout.item_trade_credit_card, null, false, component);
  }

  /**
   * Reuses a view inflated from item_trade_credit_card rather than inflating a new one, with the
   * default component.
   */
  public static ItemTradeCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static ItemTradeCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this class; the layout id tells the library which binding
    // class to build.
    return (ItemTradeCreditCardBinding)bind(component, view, R.layout.item_trade_credit_card);
  }
}
