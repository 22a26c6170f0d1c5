package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

/**
 * The time is printed as the raw millisecond value, with no formatting.
 */
public final class nc extends om2 implements Function0 {
    public final long a;

    public nc(long timeMillis) {
        super(0);
        this.a = timeMillis;
    }

    @Override
    public Object invoke() {
        return "Updating the last successful location request time to: " + a;
    }
}
