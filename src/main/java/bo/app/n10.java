package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class n10 extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final n10 a = new n10();

    public n10() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Error creating JSON.";
    }
}
