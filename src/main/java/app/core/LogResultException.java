package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class LogResultException extends ArityLambda<String> implements Function0<String> {

    /**
     * One shared instance is used; the fixed text ends with a colon and a space.
     */
    public static final LogResultException instance = new LogResultException();

    public LogResultException() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Exception while logging result: ";
    }

}
