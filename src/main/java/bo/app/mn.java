package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

/**
 * The delay is reported as given, in milliseconds, with no conversion here.
 */
public final class mn extends om2 implements Function0 {
    public final long a;

    public mn(long delayMs) {
        super(0);
        this.a = delayMs;
    }

    @Override
    public Object invoke() {
        return "Posting new sync runnable with delay " + a + " ms";
    }
}
