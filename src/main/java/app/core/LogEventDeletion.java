/*
 * Lazily built log message naming the uid of an event being deleted from storage, assembled only
 * when invoke runs.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogEventDeletion extends Lambda<String> implements Function0<String> {

    public final String uid;

    public LogEventDeletion(String uid) {
        super(0);
        this.uid = uid;
    }

    @Override
    public String invoke() {
        return "Deleting event from storage with uid " + this.uid;
    }

}
