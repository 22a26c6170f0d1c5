package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class mp extends om2 implements Function0 {
    /**
     * One shared instance, since the message is fixed and holds no state.
     */
    public static final mp a = new mp();

    public mp() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Caught exception confirming and unlocking JSON objects.";
    }
}
