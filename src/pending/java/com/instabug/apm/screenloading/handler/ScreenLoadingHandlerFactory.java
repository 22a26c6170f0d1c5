/*
 * Creates a per-type screen loading handler on demand. The executor, main thread handler provider,
 * configuration provider and logger are captured once in the constructor and null-checked there.
 * They are passed unchanged to every handler created. The screen loading type is the only value
 * that differs between calls.
 */
package com.instabug.apm.screenloading.handler;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.di.HandlerProvider;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.screenloading.repo.ScreenLoadingType;
import com.instabug.library.factory.ParameterizedFactory;

import java.util.concurrent.Executor;

public final class ScreenLoadingHandlerFactory implements ParameterizedFactory<ScreenLoadingTypeHandler, ScreenLoadingType> {
    private final Executor executor;
    private final HandlerProvider mainThreadHandlerProvider;
    private final ApmConfigurationProvider configurationProvider;
    private final InternalLogger logger;

    public ScreenLoadingHandlerFactory(Executor executor, HandlerProvider mainThreadHandlerProvider, ApmConfigurationProvider configurationProvider, InternalLogger logger) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(mainThreadHandlerProvider, "mainThreadHandlerProvider");
        Intrinsics.checkNotNullParameter(configurationProvider, "configurationProvider");
        Intrinsics.checkNotNullParameter(logger, "logger");

        this.executor = executor;
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.configurationProvider = configurationProvider;
        this.logger = logger;
    }

    @Override
    public ScreenLoadingTypeHandler create(ScreenLoadingType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Each call returns a new handler, so handlers for the same type do not share instance
        // state, although they share the captured dependencies.
        return new ScreenLoadingTypeHandler(
                executor,
                mainThreadHandlerProvider,
                configurationProvider,
                type,
                logger
        );
    }
}
