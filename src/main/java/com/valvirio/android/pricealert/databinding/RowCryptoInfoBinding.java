/*
 * Gives typed access to the views of the row_crypto_info layout: a name text view, an image view,
 * a divider and the ConstraintLayout root. The overloads that take no component fetch
 * DataBindingUtil's default component and pass it on to the deprecated overloads. Those overloads
 * hand the layout id to ViewDataBinding, which either inflates the layout or attaches a binding to
 * an existing view.
 */
package com.valvirio.android.pricealert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.pricealert.R;

public abstract class RowCryptoInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cryptoNameTv;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ConstraintLayout rowRoot;

  /**
   * Stores the view references that a subclass resolves from the layout; the fields are final, so
   * a binding keeps the same views for its whole life.
   */
  public RowCryptoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cryptoNameTv, View divider, AppCompatImageView iconIv,
      ConstraintLayout rowRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cryptoNameTv = cryptoNameTv;
    this.divider = divider;
    this.iconIv = iconIv;
    this.rowRoot = rowRoot;
  }

  @NonNull
  public static RowCryptoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCryptoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the overload below passes a null root and false for
    // attaching, so the caller must add the row to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RowCryptoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowCryptoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCryptoInfoBinding>inflateInternal(inflater, R.layout.row_crypto_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowCryptoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means layout params from the row's root tag are not resolved against any
    // container.
    return ViewDataBinding.<RowCryptoInfoBinding>inflateInternal(inflater, R.layout.row_crypto_info, null, false, component);
  }

  @Deprecated
  public static RowCryptoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from row_crypto_info, since
    // ViewDataBinding.bind looks up the binding class by that layout id.
    return (RowCryptoInfoBinding)ViewDataBinding.bind(component, view, R.layout.row_crypto_info);
  }
}
