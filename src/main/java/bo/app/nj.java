package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class nj extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final nj a = new nj();

    public nj() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Custom location attribute key was invalid. Not setting attribute.";
    }
}
