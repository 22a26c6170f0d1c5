package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class nk extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final nk a = new nk();

    public nk() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Card ID cannot be null";
    }
}
