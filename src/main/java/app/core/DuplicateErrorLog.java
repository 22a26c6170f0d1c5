package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class DuplicateErrorLog extends ArityLambda implements Function0 {
    public final Throwable throwable;
    public DuplicateErrorLog(Throwable throwable) {
        super(0);
        this.throwable = throwable;
    }

    @Override
    public final Object invoke() {
        // Uses the throwable's toString(), so only the class and message appear, not the stack
        // trace.
        return "Not logging duplicate error: " + this.throwable;
    }
}
