package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class nw extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final nw a = new nw();

    public nw() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Added new Feature Flags to local storage.";
    }
}
