package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class n8 extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final n8 a = new n8();

    public n8() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Unable to read the version code.";
    }
}
