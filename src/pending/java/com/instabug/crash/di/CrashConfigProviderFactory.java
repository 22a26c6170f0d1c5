/*
 * Zero-argument Kotlin function; CrashServiceLocator passes its singleton to LazyKt.lazy, so the
 * new f it returns is built on first access and then reused.
 */
package com.instabug.crash.di;

import kotlin.jvm.internal.Lambda;
import com.instabug.crash.configurations.f;

import kotlin.jvm.functions.Function0;

final class CrashConfigProviderFactory extends Lambda implements Function0 {
    public static final CrashConfigProviderFactory INSTANCE = new CrashConfigProviderFactory();

    public CrashConfigProviderFactory() {
        super(0);
    }

    @Override
    public final f invoke() {
        return new f();
    }
}
