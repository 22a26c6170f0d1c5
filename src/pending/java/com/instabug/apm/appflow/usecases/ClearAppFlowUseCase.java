/*
 * Forwards a clear request to the handler each time it is invoked, taking and returning Unit.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.handler.AppFlowHandler;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class ClearAppFlowUseCase implements UseCase<Unit, Unit> {

    @NotNull
    private final AppFlowHandler handler;

    /**
     * The handler is null-checked once here, so run can call it directly.
     */
    public ClearAppFlowUseCase(@NotNull AppFlowHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }

    /**
     * Runs even when app flows are disabled, because no configuration is checked before clear.
     */
    public void run(@NotNull Unit param) {
        Intrinsics.checkNotNullParameter(param, "param");
        handler.clear();
    }

    @Override
    public Unit invoke(Unit param) {
        // A null param makes run throw before the handler is called.
        run(param);
        return Unit.INSTANCE;
    }
}
