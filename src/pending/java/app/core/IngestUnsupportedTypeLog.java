/*
 * Captures an integer message type so a message about lacking ingest logic for that type is built
 * only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class IngestUnsupportedTypeLog extends Lambda implements Function0 {
    public final int messageType;
    public IngestUnsupportedTypeLog(int messageType) {
        super(0);
        this.messageType = messageType;
    }

    @Override
    public final Object invoke() {
        // MessageTypeFormatter turns the integer into text, which concat appends after the fixed
        // prefix.
        return "Lacked logic to ingest message! Type: ".concat(MessageTypeFormatter.format(this.messageType));
    }
}
