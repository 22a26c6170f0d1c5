package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class n0 extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final n0 a = new n0();

    public n0() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Starting up a new user dependency manager";
    }
}
