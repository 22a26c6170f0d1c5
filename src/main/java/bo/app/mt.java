package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

/**
 * Message supplier; the rejected string is shown as is, and null prints "null".
 */
public final class mt extends om2 implements Function0 {
    public final String a;

    public mt(String value) {
        super(0);
        this.a = value;
    }

    @Override
    public Object invoke() {
        return "Failed to create valid enum from string: " + a;
    }
}
