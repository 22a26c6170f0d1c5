package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class nh extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final nh a = new nh();

    public nh() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Getting the stored open session";
    }
}
