package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class np extends om2 implements Function0 {
    /**
     * Fixed message for a failed device diff, so one shared instance is enough.
     */
    public static final np a = new np();

    public np() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to generate diff between the cached and live device. Returning the live device.";
    }
}
