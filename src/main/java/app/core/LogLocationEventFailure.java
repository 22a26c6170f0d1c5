package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class LogLocationEventFailure extends ArityLambda<String> implements Function0<String> {

    /**
     * One shared instance is used, since the message is constant and needs no arguments.
     */
    public static final LogLocationEventFailure instance = new LogLocationEventFailure();

    public LogLocationEventFailure() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Failed to log location recorded event.";
    }

}
