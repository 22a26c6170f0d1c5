/*
 * Captures a stream job so a message saying the stream is not restarted while its id is still
 * active is built only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StreamStillActiveLog extends Lambda implements Function0 {
    public final StreamJob stream;

    public StreamStillActiveLog(StreamJob streamJob) {
        super(0);
        this.stream = streamJob;
    }

    @Override
    public final Object invoke() {
        // The id is read at invoke time, not when this object is created.
        return "Not restarting stream since " + this.stream.id + " is still active.";
    }
}
