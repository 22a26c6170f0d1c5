/*
 * Zero-argument Kotlin function that invokes first and then second, in that order, and returns
 * Unit, as ChainedAction does; both must be non-null or invoke throws.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairedAction extends Lambda implements Function0 {
    public final Function0 first;
    public final Function0 second;

    public PairedAction(Function0 first, Function0 second) {
        super(0);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        // If first throws, second never runs.
        first.invoke();
        second.invoke();
        return Unit.INSTANCE;
    }
}
