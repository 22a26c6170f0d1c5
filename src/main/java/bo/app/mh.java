package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

/**
 * Message supplier; reads the session's ID field only when invoke runs.
 */
public final class mh extends om2 implements Function0 {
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
