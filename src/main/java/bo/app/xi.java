/*
 * Function object capturing an attribute key and an epoch-seconds value that returns a message
 * saying setting that custom attribute to those seconds failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xi extends Lambda implements Function0 {

    public final String a;
    public final long b;

    public xi(String attributeKey, long epochSeconds) {
        super(0);
        this.a = attributeKey;
        this.b = epochSeconds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to set custom attribute " + this.a + " to " + this.b + " seconds from epoch.";
    }
}
