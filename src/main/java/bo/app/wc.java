/*
 * Function object capturing a File that returns a message naming its absolute path as the local
 * path an image is retrieved from.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class wc extends Lambda implements Function0 {

    public final File a;

    public wc(File file) {
        super(0);
        this.a = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Retrieving image from local path: " + this.a.getAbsolutePath();
    }
}
