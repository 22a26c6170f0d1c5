/*
 * Lazily built log message for an event ignored as a duplicate already seen in the cache; the
 * event is printed via toString.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogDuplicateEvent extends Lambda<String> implements Function0<String> {

    public final BrazeEvent event;

    public LogDuplicateEvent(BrazeEvent brazeEvent) {
        super(0);
        this.event = brazeEvent;
    }

    @Override
    public String invoke() {
        return "Event already seen in cache. Ignoring duplicate: " + this.event;
    }

}
