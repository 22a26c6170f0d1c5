/*
 * Base for response types: checks both arguments for null, keeps the connection result in a, and
 * sets b from its retry-after header, or null when that header is absent.
 */
package bo.app;

import kotlin.jvm.internal.Intrinsics;

public abstract class n {
    public final gz a;
    public final Long b;

    public n(vy request, gz httpResponse) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(httpResponse, "connectionResult");
        this.a = httpResponse;
        String retryAfter = (String) httpResponse.c().get("retry-after");
        this.b = retryAfter != null ? com.braze.support.i.a(retryAfter) : null;
    }
}
