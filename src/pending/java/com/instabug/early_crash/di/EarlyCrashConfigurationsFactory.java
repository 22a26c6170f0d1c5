/*
 * Creates the default early-crash configurations, with persistence backed by the application
 * context and the crash module's configuration provider. EarlyCrashLocator calls it lazily, so
 * only one instance is shared.
 */
package com.instabug.early_crash.di;

import com.instabug.crash.di.CrashServiceLocator;
import com.instabug.early_crash.configurations.DefaultEarlyCrashConfigurations;
import com.instabug.early_crash.configurations.EarlyCrashPersistence;
import com.instabug.library.Instabug;

import kotlin.jvm.functions.Function0;

final class EarlyCrashConfigurationsFactory implements Function0<DefaultEarlyCrashConfigurations> {
    public static final EarlyCrashConfigurationsFactory INSTANCE = new EarlyCrashConfigurationsFactory();

    @Override
    public DefaultEarlyCrashConfigurations invoke() {
        return new DefaultEarlyCrashConfigurations(
                new EarlyCrashPersistence(Instabug.getApplicationContext()),
                CrashServiceLocator.getConfigurations());
    }
}
