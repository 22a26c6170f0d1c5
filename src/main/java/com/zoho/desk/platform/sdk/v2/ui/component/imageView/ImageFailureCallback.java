/*
 * Runs as the failure callback that PlatformImageView.render hands to its load tasks, taking the
 * exception and a boolean flag as its two arguments. Unless the host uses a static placeholder, it
 * first shows the host's placeholder on the captured image view. It then passes the GlideException
 * to the host's listener, if one is set, and returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.jvm.internal.Lambda;
import com.bumptech.glide.load.engine.GlideException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageFailureCallback
  extends Lambda
  implements Function2
{
  public final PlatformImageView view;
  public final CornerRadiusView $imageView;

  @Override
  public Object invoke(Object errorObject, Object flagObject)
  {
    GlideException error = (GlideException)errorObject;
    ((Boolean)flagObject).booleanValue();
    if (!this.view.getShowStaticPlaceholder()) {
      this.view.showPlaceholder($imageView);
    }
    PlatformImageView.ImageLoadListener imageLoadListener = this.view.imageViewListener;
    if (imageLoadListener != null) {
      imageLoadListener.onError(error);
    }
    return Unit.INSTANCE;
  }

  public ImageFailureCallback(PlatformImageView view, 
                                CornerRadiusView imageView)
  {
    super(2);
    this.view = view;
    this.$imageView = imageView;
  }
}
