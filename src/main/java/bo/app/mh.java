/*
 * Defers building a log message that announces a newly created session, reading the ID from field
 * a of the stored e30 only when invoked.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mh extends Lambda implements Function0 {
    public final e30 a;

    public mh(e30 session) {
        super(0);
        this.a = session;
    }

    @Override
    public Object invoke() {
        return "New session created with ID: " + this.a.a;
    }
}
