/*
 * Supplies the UI loading metric handler from the APM service locator, so callers that take a
 * Factory can get the handler without reaching into the locator themselves.
 */
package com.instabug.apm.screenloading;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandler;
import com.instabug.library.factory.Factory;

/**
 * A {@link Factory} that returns the {@link UiLoadingMetricHandler} from the service locator.
 */
public final class UiLoadingHandlerFactory implements Factory<UiLoadingMetricHandler> {
    @Override
    public UiLoadingMetricHandler create() {

        UiLoadingMetricHandler handler = ApmServiceLocator.getUiLoadingMetricHandler();
        // Fails fast with a null-check exception if the locator returns no handler.
        Intrinsics.checkNotNullExpressionValue(handler, "getUiLoadingMetricHandler()");
        return handler;
    }

}
