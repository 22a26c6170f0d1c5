/*
 * Supplies YawAngleCalculator objects to the dependency graph: one shared factory, returned by
 * create, makes a new calculator on every get.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.util;

import dagger.internal.Factory;

public final class YawAngleCalculator_Factory implements Factory {

    public static YawAngleCalculator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static YawAngleCalculator newInstance() {
        return new YawAngleCalculator();
    }

    @Override
    public YawAngleCalculator get() {
        // Nothing is cached, so two get calls return two distinct calculators.
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final YawAngleCalculator_Factory INSTANCE = new YawAngleCalculator_Factory();

        private InstanceHolder() {
        }
    }
}
