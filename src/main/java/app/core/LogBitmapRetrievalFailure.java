/*
 * Lazily built log message naming the image URL whose bitmap could not be fetched; the string is
 * assembled only inside invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogBitmapRetrievalFailure extends Lambda<String> implements Function0<String> {

    public final String imageUrl;

    public LogBitmapRetrievalFailure(String imageUrl) {
        super(0);
        this.imageUrl = imageUrl;
    }

    @Override
    public String invoke() {
        return "Failed to retrieve bitmap from url: " + this.imageUrl;
    }

}
