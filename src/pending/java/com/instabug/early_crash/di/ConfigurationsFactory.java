/*
 * Wraps the locator's early-crash configurations in a config handler. Calling it also forces the
 * lazy configurations instance to be built.
 */
package com.instabug.early_crash.di;

import com.instabug.early_crash.configurations.EarlyCrashConfigHandler;

import kotlin.jvm.functions.Function0;

final class ConfigurationsFactory implements Function0<EarlyCrashConfigHandler> {
    public static final ConfigurationsFactory INSTANCE = new ConfigurationsFactory();

    @Override
    public EarlyCrashConfigHandler invoke() {
        return new EarlyCrashConfigHandler(EarlyCrashLocator.INSTANCE.getEarlyCrashConfigurations());
    }
}
