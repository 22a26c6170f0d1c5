/*
 * Function object capturing a trigger action that returns a message saying its id is no longer
 * eligible after firing once.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wd0 extends Lambda implements Function0 {

    public final uz a;

    public wd0(uz triggerAction) {
        super(0);
        this.a = triggerAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The field is cast to he0 to read its id, so a captured uz of another type throws
        // ClassCastException here.
        return d1.a(new StringBuilder("Triggered action id "), ((he0) this.a).a,
                " no longer eligible due to having been triggered in the past and is only eligible once.");
    }
}
