/*
 * Captures the current camera preview frame as a Bitmap from whichever preview widget is passed
 * in. The public getBitmap dispatches on the widget's runtime type. A PreviewView goes through
 * CameraXExtKt.getFrame, and a CameraViewfinder goes through a reflective call into its internal
 * implementation. Any other FrameLayout yields null, so callers must handle a null result.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.camera.viewfinder.CameraViewfinder;

import kotlin.jvm.internal.Intrinsics;
import com.ixsafen.android.sdk.capture.internal.camera.camerax.CameraXExtKt;
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PreviewBitmapHelper {

    public final Bitmap getBitmap(FrameLayout previewView) {
        Intrinsics.checkNotNullParameter(previewView, "previewView");
        if (previewView instanceof PreviewView) {
            return getBitmap((PreviewView) previewView);
        }
        if (previewView instanceof CameraViewfinder) {
            return getBitmap((CameraViewfinder) previewView);
        }
        return null;
    }

    private final Bitmap getBitmap(PreviewView previewView) {
        return CameraXExtKt.getFrame(previewView);
    }

    private final Bitmap getBitmap(CameraViewfinder cameraViewfinder) {
        return getBitmapDirectly(cameraViewfinder);
    }

    // Reads the frame from the viewfinder's internal implementation via reflection.
    private final Bitmap getBitmapDirectly(CameraViewfinder cameraViewfinder) {
        Bitmap bitmap;
        try {
            // getDeclaredField only sees fields declared on the exact runtime class. If the field
            // is absent, NoSuchFieldException lands in the catch and the method returns null.
            Field declaredField = cameraViewfinder.getClass().getDeclaredField("mImplementation");
            declaredField.setAccessible(true);
            Object implementation = declaredField.get(cameraViewfinder);
            // The method is looked up on the superclass of the implementation object, because
            // getDeclaredMethod ignores inherited members.
            Method declaredMethod = implementation.getClass().getSuperclass().getDeclaredMethod("getBitmap");
            declaredMethod.setAccessible(true);
            Object result = declaredMethod.invoke(implementation);
            // A result that is null or not a Bitmap becomes null instead of causing a
            // ClassCastException.
            bitmap = result instanceof Bitmap ? (Bitmap) result : null;
            return bitmap;
        } catch (ReflectiveOperationException e) {
            Timber.Forest.e(e);
            bitmap = null;
        }
        return bitmap;
    }
}
