package bo.app;

import com.valvirio.android.sg2;

/**
 * Base for response wrappers; keeps the HTTP result and any retry-after value parsed from it.
 */
public abstract class n {
    public final gz a;
    public final Long b;

    public n(vy request, gz httpResponse) {
        sg2.h(request, "request");
        sg2.h(httpResponse, "connectionResult");
        this.a = httpResponse;
        // b stays null when the header map has no "retry-after" entry.
        String retryAfter = (String) httpResponse.c().get("retry-after");
        this.b = retryAfter != null ? com.braze.support.i.a(retryAfter) : null;
    }
}
