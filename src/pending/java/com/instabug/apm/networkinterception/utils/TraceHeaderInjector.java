/*
 * Adds trace headers to an outgoing URLConnection request. It reads the request's current
 * "traceparent" value and passes it to the network log wrapper, which returns the key/value pairs
 * to add. Any exception thrown during this is caught and reported as a non-fatal diagnostic
 * instead of being passed to the caller.
 */
package com.instabug.apm.networkinterception.utils;

import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.ResultCompat;
import kotlin.ResultKt;
import com.instabug.apm.networkinterception.APMNetworkLogWrapper;
import com.instabug.library.diagnostics.IBGDiagnostics;

import java.net.URLConnection;

import kotlin.Pair;
import kotlin.Unit;

public abstract class TraceHeaderInjector {

    /**
     * Injects the "IBG-TRACE-ID" headers provided by the network log wrapper into the request.
     */
    public static void injectTraceHeader(URLConnection connection , APMNetworkLogWrapper networkLogWrapper) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(networkLogWrapper, "networkLogWrapper");

        Object result;
        try {
            ResultCompat.Companion companion = ResultCompat.Companion;

            Object obj = null;
            // The value is null when the request has no "traceparent" property, and the wrapper
            // receives it either way.
            String tempTraceId = connection.getRequestProperty("traceparent");
            Iterable injectableHeaders = networkLogWrapper.getInjectableHeader(tempTraceId);
            // A null result means there is nothing to inject, so the result stays a success
            // wrapping null and nothing is reported.
            if (injectableHeaders != null) {
                for (Object item : injectableHeaders) {
                    Pair<Object,Object> it = (Pair) item;
                    String key = (String) it.getFirst();
                    String value = (String) it.getSecond();
                    // addRequestProperty appends a value, so a key already set on the connection
                    // keeps its earlier value as well.
                    connection.addRequestProperty(key, value);
                }
                obj = Unit.INSTANCE;
            }
            result = ResultCompat.success(obj);
        } catch (Throwable e) {
            ResultCompat.Companion companion2 = ResultCompat.Companion;
            // The throwable is wrapped as a failure value so that the single check below finds it
            // and reports it.
            result = ResultCompat.success(ResultKt.createFailure(e));

        }
        Throwable error = ResultCompat.exceptionOrNull(result);

        if (error != null) {
            IBGDiagnostics.reportNonFatal(error, "UrlConnection Error occurred while injecting \"IBG-TRACE-ID\"");
        }

    }
}
