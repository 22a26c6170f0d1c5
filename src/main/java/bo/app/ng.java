/*
 * Runs a block and swallows any Exception it throws, logging it at error priority with a message
 * lambda built from the receiver; an Error is not caught.
 */
package bo.app;

import com.braze.support.BrazeLogger;

import kotlin.jvm.functions.Function0;

public abstract class ng {
    public static final void a(Object receiver, Function0 body) {
        try {
            body.invoke();
        } catch (Exception e) {
            BrazeLogger.INSTANCE.brazelog(receiver, BrazeLogger.Priority.E, e, new mg(receiver));
        }
    }
}
