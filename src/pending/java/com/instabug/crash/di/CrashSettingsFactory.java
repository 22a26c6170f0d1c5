/*
 * Zero-argument Kotlin function that CrashServiceLocator wraps in a lazy; the e it builds on first
 * access backs getConfigurationsRepository.
 */
package com.instabug.crash.di;

import kotlin.jvm.internal.Lambda;
import com.instabug.crash.configurations.e;

import kotlin.jvm.functions.Function0;

final class CrashSettingsFactory extends Lambda implements Function0 {
    public static final CrashSettingsFactory INSTANCE = new CrashSettingsFactory();

    public CrashSettingsFactory() {
        super(0);
    }

    @Override
    public final e invoke() {
        return new e();
    }
}
