/*
 * Captures a url so a message about a call to startStream() is built only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StartStreamLog extends Lambda implements Function0 {
    public final String url;

    public StartStreamLog(String url) {
        super(0);
        this.url = url;
    }

    @Override
    public final Object invoke() {
        // A null url is appended as the text null.
        return "Got call to startStream() for url " + url;
    }
}
