/*
 * Lazily built log message listing events taken from storage for dispatch; the list's toString is
 * read when invoke runs, not when constructed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LogEventsFromStorage extends Lambda<String> implements Function0<String> {

    public final List events;

    public LogEventsFromStorage(List list) {
        super(0);
        this.events = list;
    }

    @Override
    public String invoke() {
        return "Adding events to dispatch from storage: " + this.events;
    }

}
