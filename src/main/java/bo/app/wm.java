/*
 * Function object capturing two requests that returns a message saying the first could not be
 * merged into the parent, using each one's toString.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wm extends Lambda implements Function0 {

    public final vn a;
    public final h70 b;

    public wm(vn otherRequest, h70 parentRequest) {
        super(0);
        this.a = otherRequest;
        this.b = parentRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Could not merge other request: " + this.a + " into parent: " + this.b;
    }
}
