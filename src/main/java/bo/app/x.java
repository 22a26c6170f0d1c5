/*
 * Function object capturing a cache key and a disk key that returns a message saying producing the
 * output stream or compressing the bitmap for them failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x extends Lambda implements Function0 {

    public final String a;
    public final String b;

    public x(String cacheKey, String diskKey) {
        super(0);
        this.a = cacheKey;
        this.b = diskKey;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Error while producing output stream or compressing bitmap for key " + this.a + " diskKey " + this.b;
    }
}
