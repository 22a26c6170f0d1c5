/*
 * Creates a PowerManagementCacheCallback bound to a given UI trace cache model, through a typed
 * method and the untyped factory interface.
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.library.factory.ParameterizedFactory;

public final class PowerManagementCallbackFactory implements ParameterizedFactory {
    public PowerManagementCacheCallback createCallback(UiTraceCacheModel type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new PowerManagementCacheCallback(type);
    }

    @Override
    public Object create(Object type) {
        // The argument must be a UiTraceCacheModel; anything else throws ClassCastException.
        return createCallback((UiTraceCacheModel) type);
    }
}
