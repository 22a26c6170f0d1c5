/*
 * Static helper that closes the given camera2 device; a null camera throws.
 */
package com.valvirio.android;

import android.hardware.camera2.CameraDevice;

public abstract class CameraUtil {

    public static void closeCamera(CameraDevice camera) {
        camera.close();
    }

}
