/*
 * Zero-argument Kotlin function that does nothing and returns Unit; the shared INSTANCE provides a
 * no-op callback without a new allocation each time.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
