/*
 * Function object capturing a remote path that returns a message saying adding a new local path
 * for that remote path failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wb0 extends Lambda implements Function0 {

    public final String a;

    public wb0(String remotePath) {
        super(0);
        this.a = remotePath;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to add new local path for remote path " + this.a;
    }
}
