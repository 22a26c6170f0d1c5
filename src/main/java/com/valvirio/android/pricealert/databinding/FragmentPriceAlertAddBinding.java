/*
 * Declares the typed handle for the price-alert add screen layout. The constructor stores every
 * view that the layout maps to a field, including the nested retry layout's own binding. The
 * static inflate and bind methods create an instance for the fragment_price_alert_add layout or
 * attach one to it. Two view models are held, one for the add form and one from the detail screen.
 * Subclasses implement the setters that store them and schedule a rebind, while the getters just
 * return the stored references. Callers create the binding first, then set view models and a
 * lifecycle owner so LiveData-driven updates can run.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.pricealert.ui.add.PriceAlertAddViewModel;
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel;
import com.valvirio.android.views.custom.HakoButton;
import com.google.android.flexbox.FlexboxLayout;

public abstract class FragmentPriceAlertAddBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup alertRepeatModeRadioGroup;

  @NonNull
  public final EditText alertValueEt;

  @NonNull
  public final AppCompatTextView alertWhenTv;

  @NonNull
  public final AppCompatImageView clearTvBtn;

  @NonNull
  public final HakoButton createAlertBtn;

  @NonNull
  public final AppCompatImageView cryptoIconIv;

  @NonNull
  public final FlexboxLayout flexAlert;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final AppCompatImageView imgSpread;

  /**
   * This is the binding of the included retry layout, not a plain view, so its root view is
   * reached through getRoot().
   */
  @NonNull
  public final PriceAlertLayoutRetryBinding layoutRetry;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final RadioButton multiTimeRadioButton;

  @NonNull
  public final RadioButton oneTimeRadioButton;

  @NonNull
  public final AppCompatTextView priceValueTv;

  @NonNull
  public final AppCompatTextView txtAddPriceTitle;

  @NonNull
  public final AppCompatTextView txtSpread;

  @NonNull
  public final AppCompatTextView txtStatusSpread;

  @NonNull
  public final View underline;

  /**
   * This is assigned only by the subclass setter and is null until then; getParentViewModel
   * returns whatever is stored, null included.
   */
  protected PriceAlertDetailViewModel mParentViewModel;

  /**
   * This holds the add-form model whose LiveData fields drive the views; it stays null until
   * setViewModel is called.
   */
  protected PriceAlertAddViewModel mViewModel;

  public FragmentPriceAlertAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup alertRepeatModeRadioGroup, EditText alertValueEt, AppCompatTextView alertWhenTv,
      AppCompatImageView clearTvBtn, HakoButton createAlertBtn, AppCompatImageView cryptoIconIv,
      FlexboxLayout flexAlert, Group groupResult, AppCompatImageView imgSpread,
      PriceAlertLayoutRetryBinding layoutRetry, NestedScrollView mainLayout,
      RadioButton multiTimeRadioButton, RadioButton oneTimeRadioButton,
      AppCompatTextView priceValueTv, AppCompatTextView txtAddPriceTitle,
      AppCompatTextView txtSpread, AppCompatTextView txtStatusSpread, View underline) {
    // The base class needs the root and the count of observable fields it must track. The view
    // arguments are then stored as given, so each field is exactly the object the caller passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertRepeatModeRadioGroup = alertRepeatModeRadioGroup;
    this.alertValueEt = alertValueEt;
    this.alertWhenTv = alertWhenTv;
    this.clearTvBtn = clearTvBtn;
    this.createAlertBtn = createAlertBtn;
    this.cryptoIconIv = cryptoIconIv;
    this.flexAlert = flexAlert;
    this.groupResult = groupResult;
    this.imgSpread = imgSpread;
    this.layoutRetry = layoutRetry;
    this.mainLayout = mainLayout;
    this.multiTimeRadioButton = multiTimeRadioButton;
    this.oneTimeRadioButton = oneTimeRadioButton;
    this.priceValueTv = priceValueTv;
    this.txtAddPriceTitle = txtAddPriceTitle;
    this.txtSpread = txtSpread;
    this.txtStatusSpread = txtStatusSpread;
    this.underline = underline;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views pick up its values on the
   * next binding pass rather than immediately.
   */
  public abstract void setParentViewModel(@Nullable PriceAlertDetailViewModel parentViewModel);

  @Nullable
  public PriceAlertDetailViewModel getParentViewModel() {
    return mParentViewModel;
  }

  /**
   * Passing null is allowed; the next binding pass then reads no values from the model and feeds
   * views their defaults.
   */
  public abstract void setViewModel(@Nullable PriceAlertAddViewModel viewModel);

  @Nullable
  public PriceAlertAddViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide component from DataBindingUtil, so binding adapters resolve the
   * same way as in the other overloads.
   */
  @NonNull
  public static FragmentPriceAlertAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource into root, attaching only when
    // attachToRoot is true, and returns the binding built for the new view tree.
    return ViewDataBinding.<FragmentPriceAlertAddBinding>inflateInternal(inflater, R.layout.fragment_price_alert_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPriceAlertAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the overload below inflates unattached, so layout parameters that
    // depend on a container are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPriceAlertAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag make this equivalent to the three-argument form with no
    // parent.
    return ViewDataBinding.<FragmentPriceAlertAddBinding>inflateInternal(inflater, R.layout.fragment_price_alert_add, null, false, component);
  }

  public static FragmentPriceAlertAddBinding bind(@NonNull View view) {
    // This attaches a binding to a view tree already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriceAlertAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class static bind returns a general binding for the given layout id, so the result
    // is cast to this type.
    return (FragmentPriceAlertAddBinding)bind(component, view, R.layout.fragment_price_alert_add);
  }
}
