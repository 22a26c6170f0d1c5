/*
 * Supplies the UiHangHandler held by ApmServiceLocator through the no-argument Factory interface.
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.handler.uitrace.uihang.UiHangHandler;
import com.instabug.library.factory.Factory;

public final class UiHangHandlerFactory implements Factory {
    @Override
    public UiHangHandler create() {
        UiHangHandler uiHangHandler = ApmServiceLocator.getUiHangHandler();
        // Throws NullPointerException rather than returning null when the locator has no handler.
        Intrinsics.checkNotNullExpressionValue(uiHangHandler, "getUiHangHandler()");
        return uiHangHandler;
    }
}
