/*
 * Lazily built log message for a URI that yields no local bitmap path; the Uri's toString is read
 * only inside invoke.
 */
package app.core;

import android.net.Uri;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogNullBitmapPath extends Lambda<String> implements Function0<String> {

    public final Uri uri;

    public LogNullBitmapPath(Uri uri) {
        super(0);
        this.uri = uri;
    }

    @Override
    public String invoke() {
        return "Local bitmap path is null. URI: " + this.uri;
    }

}
