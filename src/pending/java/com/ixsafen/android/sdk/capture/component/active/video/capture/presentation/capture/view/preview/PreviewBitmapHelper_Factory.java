/*
 * Supplies PreviewBitmapHelper objects to the dependency graph: a single shared factory from
 * create builds a new helper each time get is called.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview;

import dagger.internal.Factory;

public final class PreviewBitmapHelper_Factory implements Factory {

    public static PreviewBitmapHelper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PreviewBitmapHelper newInstance() {
        return new PreviewBitmapHelper();
    }

    @Override
    public PreviewBitmapHelper get() {
        return newInstance();
    }

    /**
     * Lazy holder: INSTANCE is built when create first touches this class, relying on class
     * initialization to run exactly once.
     */
    public static final class InstanceHolder {
        private static final PreviewBitmapHelper_Factory INSTANCE = new PreviewBitmapHelper_Factory();

        private InstanceHolder() {
        }
    }
}
