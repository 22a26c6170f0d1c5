package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

/**
 * Message supplier for an invalid nested attribute key; text is built on invoke.
 */
public final class mm extends om2 implements Function0 {
    public final String a;

    public mm(String key) {
        super(0);
        this.a = key;
    }

    @Override
    public Object invoke() {
        return d1.a(new StringBuilder("Nested Custom Attribute Key '"), a, "' is invalid.");
    }
}
