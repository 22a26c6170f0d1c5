/*
 * Supplies CoordinatesTransformer objects to the dependency graph: one shared factory, obtained
 * through create, builds a new transformer on every get.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.util;

import dagger.internal.Factory;

public final class CoordinatesTransformer_Factory implements Factory {

    public static CoordinatesTransformer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoordinatesTransformer newInstance() {
        return new CoordinatesTransformer();
    }

    @Override
    public CoordinatesTransformer get() {
        return newInstance();
    }

    /**
     * The holder class builds the shared factory only when create first reads INSTANCE, using
     * class initialization for one-time setup.
     */
    public static final class InstanceHolder {
        private static final CoordinatesTransformer_Factory INSTANCE = new CoordinatesTransformer_Factory();

        private InstanceHolder() {
        }
    }
}
