/*
 * Keeps one UI trace's cache model, power callback, UI hang handler and optional web view handler
 * together for the life of the trace. The constructor is the only place these fields are set, and
 * the getters return the stored references as they are, so every caller shares the same model and
 * handlers.
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.handler.uitrace.uihang.UiHangHandler;
import com.instabug.apm.util.powermanagement.PowerChangeEvent;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler;

/**
 * Holds one UI trace's cache model together with the handlers that feed it.
 */
public final class UiTraceSession {
    /**
     * The power callback that UiTraceSessionFactory builds for this session writes into this same
     * model, so frame rate and low power state reach the model through that callback, not through
     * the session.
     */
    private final UiTraceCacheModel cacheModel;
    private PowerChangeEvent powerManagementCallback;
    private UiHangHandler uiHangsHandler;
    /**
     * May be null. UiTraceSessionFactory passes null when it has no web view trace factory.
     */
    private final WebViewTraceHandler webViewTraceHandler;

    public UiTraceSession(
            UiTraceCacheModel uiTraceCacheModel,
            WebViewTraceHandler webViewTraceHandler,
            PowerChangeEvent powerChangeEvent,
            UiHangHandler uiHangHandler
    ) {
        // Only these three arguments are checked; a null web view handler passes through.
        Intrinsics.checkNotNullParameter(uiTraceCacheModel, "cacheModel");
        Intrinsics.checkNotNullParameter(powerChangeEvent, "powerManagementCallback");
        Intrinsics.checkNotNullParameter(uiHangHandler, "uiHangsHandler");

        this.cacheModel = uiTraceCacheModel;
        this.webViewTraceHandler = webViewTraceHandler;
        this.powerManagementCallback = powerChangeEvent;
        this.uiHangsHandler = uiHangHandler;
    }

    public final UiTraceCacheModel getCacheModel() {
        return cacheModel;
    }

    public final PowerChangeEvent getPowerManagementCallback() {
        return powerManagementCallback;
    }

    public final UiHangHandler getUiHangsHandler() {
        return uiHangsHandler;
    }

    public final WebViewTraceHandler getWebViewTraceHandler() {
        return webViewTraceHandler;
    }
}
