/*
 * Declares the typed handle for the currency list screen layout. Its constructor stores the back
 * button, divider, list, search and title views it is given. One list view model is held, with the
 * setter left to subclasses and a getter returning the stored reference. The static inflate and
 * bind methods build an instance for fragment_price_alert_currency_list or attach one to an
 * existing view. The overloads without a component argument pass the default component to those
 * that take one.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.pricealert.ui.general.PriceAlertCryptoListViewModel;

public abstract class FragmentPriceAlertCurrencyListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitleToolbar;

  /**
   * This is assigned only through the subclass setter, so it is null until a model is set.
   */
  protected PriceAlertCryptoListViewModel mViewModel;

  public FragmentPriceAlertCurrencyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, View line, RecyclerView recyclerView,
      SearchView searchView, AppCompatTextView tvSearch, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitleToolbar) {
    // The base class receives the root and the number of observable fields it must track. The
    // views are stored unchanged afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.line = line;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvSearch = tvSearch;
    this.tvSubTitle = tvSubTitle;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind, so list and search
   * views reflect it on the next pass.
   */
  public abstract void setViewModel(@Nullable PriceAlertCryptoListViewModel viewModel);

  @Nullable
  public PriceAlertCryptoListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the app-wide component from DataBindingUtil, so binding adapters resolve the
   * same way as in the other overloads.
   */
  @NonNull
  public static FragmentPriceAlertCurrencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertCurrencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout into root, attaching only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<FragmentPriceAlertCurrencyListBinding>inflateInternal(inflater, R.layout.fragment_price_alert_currency_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPriceAlertCurrencyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the overload below inflates the layout unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertCurrencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mean container layout parameters are not applied to the
    // new root view.
    return ViewDataBinding.<FragmentPriceAlertCurrencyListBinding>inflateInternal(inflater, R.layout.fragment_price_alert_currency_list, null, false, component);
  }

  public static FragmentPriceAlertCurrencyListBinding bind(@NonNull View view) {
    // This binds a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriceAlertCurrencyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class static bind returns a general binding for the given layout id, so it is cast
    // to this type.
    return (FragmentPriceAlertCurrencyListBinding)bind(component, view, R.layout.fragment_price_alert_currency_list);
  }
}
