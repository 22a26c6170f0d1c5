/*
 * Gives typed access to the views of the fiat/crypto selection bottom sheet layout: a header
 * holding a back button and title, and a list. Static factories either inflate the layout or bind
 * a view that is already inflated. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass this layout's resource id to
 * ViewDataBinding and cast the result. The four view fields are filled once by the constructor.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, assigned only in the constructor from the view found
   * under the matching id.
   */
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rclSelectFiat;

  @NonNull
  public final RelativeLayout rlHeaderMain;

  @NonNull
  public final TextView tvTitle;

  /**
   * The superclass receives the component, root and observed-field count before the views are
   * stored.
   */
  public FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageButton ibBack, RecyclerView rclSelectFiat,
      RelativeLayout rlHeaderMain, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.rclSelectFiat = rclSelectFiat;
    this.rlHeaderMain = rlHeaderMain;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an inflated view using the default component from DataBindingUtil.
   */
  public static FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches the inflated view to root only when attachToRoot is true; otherwise root only
   * supplies layout parameters.
   */
  public static FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which layout the view is bound to, and the result is cast
    // to this type.
    return (FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding)bind(component, view, R.layout.fragment_recurring_orders_select_fiat_crypto_bottom_sheet);
  }

  @Deprecated
  public static FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout by its resource id with the caller's component, which may be null.
    return (FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding)inflateInternal(inflater, R.layout.fragment_recurring_orders_select_fiat_crypto_bottom_sheet, root, attachToRoot, component);
  }

  public static FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null root, no attachment and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false leave the view detached with no parent layout parameters.
    return (FragmentRecurringOrdersSelectFiatCryptoBottomSheetBinding)inflateInternal(inflater, R.layout.fragment_recurring_orders_select_fiat_crypto_bottom_sheet, null, false, component);
  }
}
