/*
 * Function object capturing a package name that returns a message saying the package could not be
 * inspected, with the name followed by a closing bracket.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xp extends Lambda implements Function0 {

    public final String a;

    public xp(String packageName) {
        super(0);
        this.a = packageName;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return h1.a(new StringBuilder("Unable to inspect package ["), this.a, ']');
    }
}
