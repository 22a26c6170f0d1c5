/*
 * Tells whether an event time still falls within the allowed background window. When the app's
 * current state is a background state, the handler compares the time the app went to the
 * background with the given event time, passing 1 as a third argument. In any other state the
 * answer is false, and the handler is not consulted.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.di.AppStateProvider;
import com.instabug.library.core.eventbus.AppStateEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckBackgroundDurationUseCase implements UseCase<Long, Boolean> {

    @NotNull
    private final AppStateProvider appStateProvider;
    @NotNull
    private final AppFlowHandler handler;

    public CheckBackgroundDurationUseCase(@NotNull AppStateProvider appStateProvider, @NotNull AppFlowHandler handler) {
        Intrinsics.checkNotNullParameter(appStateProvider, "appStateProvider");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.appStateProvider = appStateProvider;
        this.handler = handler;
    }

    @Nullable
    public Boolean checkBackgroundDuration(long timeStampMillis) {
        // The provider is read on every call, so the result follows the app state at the moment of
        // the call.
        AppStateEvent appState = appStateProvider.invoke();
        return (appState instanceof AppStateEvent.BackgroundAppStateEvent)
                ? handler.isWithinBackgroundLimit(
                        ((AppStateEvent.BackgroundAppStateEvent) appState).getTimeStampMillis(),
                        timeStampMillis,
                        1)
                : Boolean.FALSE;
    }

    /**
     * The boxed argument is unboxed into a long, so a null time throws NullPointerException.
     */
    @Nullable
    @Override
    public Boolean invoke(Long timeStampMillis) {
        return checkBackgroundDuration(timeStampMillis);
    }
}
