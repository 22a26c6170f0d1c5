/*
 * Creates the web view trace handler for a UI trace id, or returns null. Configuration and manager
 * come from providers invoked on every call, so a configuration change applies to the next handler
 * created. When tracing is enabled, the handler comes from the listener factory and is registered
 * with the manager before being returned.
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.di.AppStateProvider;
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfiguration;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler;
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager;
import com.instabug.library.factory.ParameterizedFactory;

public final class WebViewTraceHandlerFactory implements ParameterizedFactory {
    private final ParameterizedFactory webViewTraceListenerFactory;
    private final AppStateProvider webViewConfigurationProvider;
    private final AppStateProvider webViewTraceManagerProvider;

    @Override
    public Object create(Object id) {
        return createWebViewTraceHandler(((Number) id).longValue());
    }

    public WebViewTraceHandler createWebViewTraceHandler(long id) {
        ParameterizedFactory listenerFactory = webViewTraceListenerFactory;
        // The configuration is read at each creation rather than stored in a field.
        final WebViewTraceConfiguration configuration = (WebViewTraceConfiguration) webViewConfigurationProvider.invoke();
        WebViewTraceHandler webViewTraceHandler = null;

        // No handler is created unless web view tracing is enabled
        if (configuration == null || !configuration.isEnabled()) {
            // Clearing the local copy, not the field, skips creation for this call only.
            listenerFactory = null;
        }
        if (listenerFactory != null) {
            final WebViewTraceHandler handler = (WebViewTraceHandler) listenerFactory.create(id);
            // A null handler from the factory is neither registered nor returned.
            if (handler != null) {
                final WebViewTraceManager manager = (WebViewTraceManager) webViewTraceManagerProvider.invoke();
                // Without a manager the handler is still returned, only not registered.
                if (manager != null) {
                    manager.addTraceHandler(handler);
                }
                webViewTraceHandler = handler;
            }
        }

        return webViewTraceHandler;
    }

    public WebViewTraceHandlerFactory(
            ParameterizedFactory webViewTraceListenerParametrizedFactory,
            AppStateProvider webViewConfigurationProvider,
            AppStateProvider webViewTraceManagerProvider
    ) {
        // All three dependencies are required, and a null one throws NullPointerException here.
        Intrinsics.checkNotNullParameter(webViewTraceListenerParametrizedFactory, "webViewTraceListenerParametrizedFactory");
        Intrinsics.checkNotNullParameter(webViewConfigurationProvider, "webViewConfigurationProvider");
        Intrinsics.checkNotNullParameter(webViewTraceManagerProvider, "webViewTraceManagerProvider");

        this.webViewTraceListenerFactory = webViewTraceListenerParametrizedFactory;
        this.webViewConfigurationProvider = webViewConfigurationProvider;
        this.webViewTraceManagerProvider = webViewTraceManagerProvider;
    }
}
