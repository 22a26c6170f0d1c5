/*
 * Describes a source that supplies a bitmap and its TensorFlow Lite color space, and can create a
 * TensorBuffer of a requested DataType.
 */
package com.valvirio.android;

import android.graphics.Bitmap;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.ColorSpaceType;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public interface ColorBitmapSource {
  public Bitmap getBitmap();
  public ColorSpaceType colorSpaceType();
  public TensorBuffer newTensorBuffer(
      DataType type);
}
