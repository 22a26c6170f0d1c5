/*
 * Function object capturing a date string that returns a message saying parsing it threw and null
 * is returned, with the text joined by d1.a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xn extends Lambda implements Function0 {

    public final String a;

    public xn(String dateString) {
        super(0);
        this.a = dateString;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return d1.a(new StringBuilder("Exception parsing date "), this.a, ". Returning null");
    }
}
