/*
 * Zero-argument function object returning a fixed message that cloning a properties object failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wf extends Lambda implements Function0 {

    public static final wf a = new wf();

    public wf() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to clone BrazeProperties";
    }
}
