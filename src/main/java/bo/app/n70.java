/*
 * Supplies a fixed log message for a failure to convert a schedule configuration to JSON, via
 * singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n70 extends Lambda implements Function0 {
    public static final n70 a = new n70();

    public n70() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Could not convert ScheduleConfig to JSON";
    }
}
