/*
 * Captures a DUST message so an ingest log line, with the message on its own line after the
 * header, is built only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DustMessageIngestLog extends Lambda implements Function0 {
    public final DustMessage message;
    public DustMessageIngestLog(DustMessage message) {
        super(0);
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Uses the message's toString; a null message gives the text null.
        return "Ingesting DUST message\n" + message;
    }
}
