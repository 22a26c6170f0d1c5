/*
 * Zero-argument function object returning a fixed message that no local URL is created because the
 * remote zip URL is empty.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wf0 extends Lambda implements Function0 {

    public static final wf0 a = new wf0();

    public wf0() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Remote zip url is empty. No local URL will be created.";
    }
}
