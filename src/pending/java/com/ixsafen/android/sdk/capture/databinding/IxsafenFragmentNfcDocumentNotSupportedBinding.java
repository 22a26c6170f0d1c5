/*
 * Binds the views of the NFC document-not-supported screen into one typed object: inflate builds
 * the layout and passes its root to bind, which looks up six children by id and passes them to the
 * private constructor together with the root cast to LinearLayout. The included watermark layout
 * is wrapped in its own binding class rather than kept as a plain View, so its inner views are
 * reached through that nested object.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.widget.IxsafenButton;

/**
 * Typed references to the views of ixsafen_fragment_nfc_document_not_supported. bind either fills
 * every field or throws, so none is ever null.
 */
public final class IxsafenFragmentNfcDocumentNotSupportedBinding implements ViewBinding {
  @NonNull
  public final IxsafenButton btnExit;

  @NonNull
  public final IxsafenButton btnPrimary;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the binding produced by IxsafenWatermarkLayoutBinding.bind on the included view, not the
   * view itself.
   */
  @NonNull
  public final IxsafenWatermarkLayoutBinding ixsafenInclude3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  private final LinearLayout rootView;

  private IxsafenFragmentNfcDocumentNotSupportedBinding(@NonNull LinearLayout rootView,
      @NonNull IxsafenButton btnExit, @NonNull IxsafenButton btnPrimary, @NonNull ImageView icon,
      @NonNull IxsafenWatermarkLayoutBinding ixsafenInclude3, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPrimary = btnPrimary;
    this.icon = icon;
    this.ixsafenInclude3 = ixsafenInclude3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsafenFragmentNfcDocumentNotSupportedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxsafenFragmentNfcDocumentNotSupportedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the View returned is always the layout's own root and not
    // the parent; attachment is done by hand below. A parent must be given whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.ixsafen_fragment_nfc_document_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxsafenFragmentNfcDocumentNotSupportedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw after it, with id still
    // holding the failed id; only the full success path returns from inside.
    missingId: {
      id = R.id.btnExit;
      IxsafenButton btnExit = (IxsafenButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      IxsafenButton btnPrimary = (IxsafenButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ixsafenInclude3;
      View ixsafenInclude3 = ViewBindings.findChildViewById(rootView, id);
      if (ixsafenInclude3 == null) {
        break missingId;
      }
      // Binding the nested layout can itself throw if the included layout lacks one of its own
      // required views.
      IxsafenWatermarkLayoutBinding binding_ixsafenInclude3 = IxsafenWatermarkLayoutBinding.bind(ixsafenInclude3);

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new IxsafenFragmentNfcDocumentNotSupportedBinding((LinearLayout) rootView, btnExit,
          btnPrimary, icon, binding_ixsafenInclude3, subtitle, title);
    }
    // getResourceName gives the package:type/entry form, so a missing title is reported with an
    // id/title suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
