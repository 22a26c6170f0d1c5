package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class nu extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final nu a = new nu();

    public nu() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Session start event for new session received.";
    }
}
