/*
 * Sets the app flow state through the handler when configuration allows it. Both run and the
 * UseCase invoke entry point take Unit, and invoke always returns Unit whether or not the handler
 * was reached.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.configuration.AppFlowConfigurations;
import com.instabug.apm.appflow.handler.AppFlowHandler;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class ActivateAppFlowUseCase implements UseCase<Unit, Unit> {

    @NotNull
    private final AppFlowHandler handler;
    @NotNull
    private final AppFlowConfigurations configurations;

    public ActivateAppFlowUseCase(@NotNull AppFlowHandler handler, @NotNull AppFlowConfigurations configurationProvider) {
        // Both dependencies are null-checked at construction, so run can use them without further
        // checks.
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(configurationProvider, "configurationProvider");
        this.handler = handler;
        this.configurations = configurationProvider;
    }

    /**
     * The handler is reached only while app flows are enabled in configuration; otherwise the call
     * does nothing.
     */
    public void run(@NotNull Unit param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The enabled flag is read again on every run rather than once at construction.
        AppFlowHandler appFlowHandler = configurations.isAppFlowEnabled() ? handler : null;
        if (appFlowHandler != null)
            appFlowHandler.setFlowState(1, true);
    }

    @Override
    public Unit invoke(Unit param) {
        run(param);
        return Unit.INSTANCE;
    }
}
