/*
 * Zero-argument Kotlin function that CrashServiceLocator wraps in a lazy; the c it builds on first
 * access is what getConfigurations returns, cast to b.
 */
package com.instabug.crash.di;

import kotlin.jvm.internal.Lambda;
import com.instabug.crash.configurations.c;

import kotlin.jvm.functions.Function0;

final class CrashConfigurationsFactory extends Lambda implements Function0 {
    public static final CrashConfigurationsFactory INSTANCE = new CrashConfigurationsFactory();

    public CrashConfigurationsFactory() {
        super(0);
    }

    @Override
    public final c invoke() {
        return new c();
    }
}
