/*
 * Lazily built log message naming the id of a closed session; the id is read from the session when
 * invoke runs.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogSessionClosed extends Lambda<String> implements Function0<String> {

    public final Session session;

    public LogSessionClosed(Session session) {
        super(0);
        this.session = session;
    }

    @Override
    public String invoke() {
        return "Closed session with id " + this.session.id;
    }

}
