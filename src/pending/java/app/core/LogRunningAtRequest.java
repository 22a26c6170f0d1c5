/*
 * Lazily built log message pairing a timestamp with the request's format of that same timestamp,
 * so the formatting runs only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogRunningAtRequest extends Lambda<String> implements Function0<String> {

    public final long timestamp;
    public final DurationFormatter request;

    public LogRunningAtRequest(long timestamp, DurationFormatter request) {
        super(0);
        this.timestamp = timestamp;
        this.request = request;
    }

    @Override
    public String invoke() {
        return "Running at " + this.timestamp + " for request " + this.request.format(this.timestamp);
    }

}
