/*
 * Zero-argument function object returning the fixed warning text that xq logs when building its
 * config request body throws JSONException.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wq extends Lambda implements Function0 {

    public static final wq a = new wq();

    public wq() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Experienced JSONException while creating DUST config request. Returning null.";
    }
}
