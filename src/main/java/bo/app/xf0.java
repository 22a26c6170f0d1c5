/*
 * Function object capturing a remote URL and a local path that returns a message saying
 * downloading that URL to that path is starting.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xf0 extends Lambda implements Function0 {

    public final String a;
    public final String b;

    public xf0(String remoteUrl, String localPath) {
        super(0);
        this.a = remoteUrl;
        this.b = localPath;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Starting download of url: " + this.a + " to " + this.b;
    }
}
