/*
 * Resizes a bitmap to the width and height of a float rectangle, written as a static helper whose
 * first argument plays the role of the receiver.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.util;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF;

public final class CoordinatesTransformerKt {
    public static final Bitmap scaleDownTo(Bitmap bitmap, IxsafenRectF rect) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(rect, "rect");
        // Float sizes are truncated toward zero, so a 100.7 by 50.2 rect gives a 100 by 50 bitmap.
        // The result can be larger or smaller than the source, and filtering is turned on.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) rect.width(), (int) rect.height(), true);
        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(this,\u2026t.height().toInt(), true)");
        return createScaledBitmap;
    }
}
