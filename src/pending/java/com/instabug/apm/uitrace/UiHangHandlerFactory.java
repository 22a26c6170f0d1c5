package com.instabug.apm.uitrace;

import com.valvirio.android.Intrinsics;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.handler.uitrace.uihang.UiHangHandler;
import com.instabug.library.factory.Factory;

/**
 * Builds nothing itself; each call hands back the UI hang handler from ApmServiceLocator.
 */
public final class UiHangHandlerFactory implements Factory {
    @Override
    public UiHangHandler create() {
        UiHangHandler uiHangHandler = ApmServiceLocator.getUiHangHandler();
        Intrinsics.g(uiHangHandler, "getUiHangHandler()");
        return uiHangHandler;
    }
}
