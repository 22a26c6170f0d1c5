package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class mk extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final mk a = new mk();

    public mk() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to mark card indicator as highlighted.";
    }
}
