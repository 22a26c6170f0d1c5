/*
 * Runs as the success callback that PlatformImageView.render hands to its load tasks. It calls
 * onImageLoaded to clear the tint, hide the progress bar and placeholder text and notify the
 * listener. It then reapplies the host's current scaleType to the host's own image view.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageSuccessCallback
  extends Lambda
  implements Function0
{
  public final PlatformImageView view;
  public final CornerRadiusView $imageView;

  @Override
  public Object invoke()
  {
    PlatformImageView.onImageLoaded(this.view, $imageView);
    PlatformImageView view = this.view;
    ImageView imgView = view.imageView;
    if (imgView != null)
    {
      imgView.setScaleType(view.scaleType);
    }
    return Unit.INSTANCE;
  }

  public ImageSuccessCallback(PlatformImageView view
          , CornerRadiusView imageView)
  {
    super(0);
    this.view = view;
    this.$imageView = imageView;
  }
}
