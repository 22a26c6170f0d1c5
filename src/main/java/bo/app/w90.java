/*
 * Zero-argument function object returning a fixed message about failing to set the session JSON
 * data's end time to now.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class w90 extends Lambda implements Function0 {

    public static final w90 a = new w90();

    public w90() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to set end time to now for session json data";
    }
}
