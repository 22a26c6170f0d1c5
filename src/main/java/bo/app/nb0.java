/*
 * Defers building a log message for a failed download, appending the stored URL string as it is.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nb0 extends Lambda implements Function0 {
    public final String a;

    public nb0(String url) {
        super(0);
        this.a = url;
    }

    @Override
    public Object invoke() {
        return "Could not download " + this.a;
    }
}
