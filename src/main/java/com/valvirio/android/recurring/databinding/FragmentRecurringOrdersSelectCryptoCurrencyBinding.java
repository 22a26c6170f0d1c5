/*
 * Gives typed access to the views of the select-crypto-currency fragment layout: a header with a
 * back button and title, a search field, an icon and a list. The static inflate and bind methods
 * build an instance either by inflating the layout or from a view that is already inflated. Each
 * overload without a component argument fetches DataBindingUtil's default component and delegates
 * to the deprecated overload that takes one. That overload passes this layout's resource id to
 * ViewDataBinding and casts the result to this type. The view fields are set once by the
 * constructor and never reassigned.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringOrdersSelectCryptoCurrencyBinding extends ViewDataBinding {
  /**
   * The six view fields are final and annotated non-null, so callers read them directly instead of
   * calling findViewById.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rclSelectCrypto;

  @NonNull
  public final RelativeLayout rlHeaderMain;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views arrive in field-name order and are stored only after ViewDataBinding records the
   * component, root and count of observed fields; which layout slot feeds each parameter is up to
   * the subclass.
   */
  public FragmentRecurringOrdersSelectCryptoCurrencyBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatImageView appCompatImageView,
      AppCompatEditText edtSearch, ImageButton ibBack, RecyclerView rclSelectCrypto,
      RelativeLayout rlHeaderMain, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.edtSearch = edtSearch;
    this.ibBack = ibBack;
    this.rclSelectCrypto = rclSelectCrypto;
    this.rlHeaderMain = rlHeaderMain;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a view that is already inflated, using the default component from
   * DataBindingUtil.
   */
  public static FragmentRecurringOrdersSelectCryptoCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
   * parameters, and the view is added to root only when attachToRoot is true.
   */
  public static FragmentRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersSelectCryptoCurrencyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind ties the existing view to this layout id, and the returned binding is
    // cast down to this type.
    return (FragmentRecurringOrdersSelectCryptoCurrencyBinding)bind(component, view, R.layout.fragment_recurring_orders_select_crypto_currency);
  }

  @Deprecated
  public static FragmentRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the cast matches the layout this class
    // describes.
    return (FragmentRecurringOrdersSelectCryptoCurrencyBinding)inflateInternal(inflater, R.layout.fragment_recurring_orders_select_crypto_currency, root, attachToRoot, component);
  }

  public static FragmentRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersSelectCryptoCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false flag leave the new view detached and without parent layout
    // parameters until the caller adds it somewhere.
    return (FragmentRecurringOrdersSelectCryptoCurrencyBinding)inflateInternal(inflater, R.layout.fragment_recurring_orders_select_crypto_currency, null, false, component);
  }
}
