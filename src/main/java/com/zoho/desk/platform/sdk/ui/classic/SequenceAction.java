/*
 * Zero-argument Kotlin function that runs first and then second, skipping second when it is null,
 * and returns Unit. first is still required: a null first throws before second is considered.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Same as ChainedAction but handles null second action.
 */
public final class SequenceAction extends Lambda implements Function0 {
    public final Function0 first;
    public final Function0 second;

    public SequenceAction(Function0 first, Function0 second) {
        super(0);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        first.invoke();
        // The field is read once into a local, so the null check and the call use the same value.
        Function0 secondAction = second;
        if (secondAction != null) {
            secondAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
