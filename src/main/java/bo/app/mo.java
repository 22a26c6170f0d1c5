/*
 * Supplies a fixed log message for an exception while creating a new disk cache, shared through
 * the singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mo extends Lambda implements Function0 {
    public static final mo a = new mo();

    public mo() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Caught exception creating new disk cache. Unable to create new disk cache";
    }
}
