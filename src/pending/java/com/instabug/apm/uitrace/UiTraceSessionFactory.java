/*
 * Builds a UiTraceSession for a trace id from three injected factories. It creates a cache model
 * carrying the id, then asks the web view factory, if present, for a handler keyed by that id. It
 * asks the power factory for a callback bound to the model, then builds the session with a fresh
 * ui hang handler on the main thread. The calling thread waits for that result, and any failure is
 * rethrown unchanged.
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.handler.uitrace.uihang.UiHangHandler;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler;
import com.instabug.library.factory.Factory;
import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.util.threading.PoolProvider;

public final class UiTraceSessionFactory implements ParameterizedFactory {
    private final ParameterizedFactory webViewTraceFactory;
    private final ParameterizedFactory powerManagementFactory;
    private final Factory uiHangsFactory;

    @Override
    public Object create(Object id) {
        // The id must be a Number, and only its long value is used.
        return createSession(((Number) id).longValue());
    }

    public UiTraceSession createSession(long id) {
        try {
            final UiTraceCacheModel cacheModel = new UiTraceCacheModel();

            cacheModel.setId(id);
            // Null when no web view factory was injected; otherwise whatever that factory returns
            // for this id, which may also be null.
            final WebViewTraceHandler webViewHandler = webViewTraceFactory != null ? (WebViewTraceHandler) webViewTraceFactory.create(cacheModel.getId()) : null;
            final PowerManagementCacheCallback powerManagementCallback = (PowerManagementCacheCallback) powerManagementFactory.create(cacheModel);

            // The session and its ui hang handler are created on the main thread
            UiTraceSession uiTraceSession = (UiTraceSession) PoolProvider.submitMainThreadTask(() ->
                    new UiTraceSession(
                            cacheModel, webViewHandler, powerManagementCallback,
                            (UiHangHandler) uiHangsFactory.create())
            ).get();

            // Reached only after get() has returned the session built on the main thread; a null
            // session throws NullPointerException here.
            Intrinsics.checkNotNullExpressionValue(uiTraceSession, "UiTraceCacheModel().appl…())\n        }.get()\n    }");

            return uiTraceSession;
        } catch (Throwable t) {
            // Checked exceptions from get(), such as ExecutionException or InterruptedException,
            // reach the caller as they are. The throw only tells the compiler that the method ends
            // here.
            throw sneakyThrow(t);
        }
    }

    public UiTraceSessionFactory(
            ParameterizedFactory webViewTraceFactory,
            ParameterizedFactory powerManagementCallbackFactory,
            Factory uiHangsHandlerFactory
    ) {
        // webViewTraceFactory is the only dependency allowed to be null, and a null one leaves
        // every session without a web view handler.
        Intrinsics.checkNotNullParameter(powerManagementCallbackFactory, "powerManagementCallbackFactory");
        Intrinsics.checkNotNullParameter(uiHangsHandlerFactory, "uiHangsHandlerFactory");
        this.webViewTraceFactory = webViewTraceFactory;
        this.powerManagementFactory = powerManagementCallbackFactory;
        this.uiHangsFactory = uiHangsHandlerFactory;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never throws ClassCastException and the original
        // throwable propagates.
        throw (T) thrown;
    }
}
