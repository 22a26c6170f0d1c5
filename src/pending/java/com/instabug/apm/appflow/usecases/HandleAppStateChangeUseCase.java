/*
 * Reacts to a pair of foreground and background app state events when app flows are enabled. If
 * the pair holds a background event, the handler checks whether the time from going to the
 * background until returning to the foreground stays within the background limit. When the handler
 * answers exactly false, the flow state is set to 0. After that, whether or not a background event
 * was present, the handler's isFlowEnabled is called with false.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.configuration.AppFlowConfigurations;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.library.core.eventbus.AppStateEvent;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.Unit;

public final class HandleAppStateChangeUseCase implements UseCase<Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent>, Unit> {

    @NotNull
    private final AppFlowHandler handler;
    @NotNull
    private final AppFlowConfigurations configurations;

    public HandleAppStateChangeUseCase(@NotNull AppFlowHandler handler, @NotNull AppFlowConfigurations configurationProvider) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(configurationProvider, "configurationProvider");
        this.handler = handler;
        this.configurations = configurationProvider;
    }

    public void run(@NotNull Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent> param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // When app flows are disabled, nothing runs, not even the isFlowEnabled call.
        Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent> validParam = configurations.isAppFlowEnabled() ? param : null;
        if (validParam != null) {
            handleStateChange(validParam);
            // Runs after the state-change handling, and its result is not used.
            isFlowEnabled();
        }
    }

    private void handleStateChange(Pair<AppStateEvent.ForegroundAppStateEvent,AppStateEvent.BackgroundAppStateEvent> appStates) {
        Pair<AppStateEvent.ForegroundAppStateEvent,AppStateEvent.BackgroundAppStateEvent> validAppStates = toForegroundBackgroundPair(appStates);
        if (validAppStates != null) {
            isBackgroundWithinLimit(validAppStates.component1(), validAppStates.component2());
        }
    }

    /**
     * Returns null when the background element is null, so the limit check never receives a null
     * background event.
     */
    private Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent> toForegroundBackgroundPair(Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent> appStates) {
        AppStateEvent.BackgroundAppStateEvent backgroundAppStateEvent = appStates.getSecond();
        return (backgroundAppStateEvent == null) ? null : new Pair<>(appStates.getFirst(), backgroundAppStateEvent);
    }

    private Boolean isBackgroundWithinLimit(
            AppStateEvent.ForegroundAppStateEvent foregroundState,
            AppStateEvent.BackgroundAppStateEvent backgroundState) {
        // The background time comes first, then the foreground time, with 1 as the third argument,
        // in the same order as the call in CheckBackgroundDurationUseCase.
        Boolean isWithinBackgroundLimit = handler.isWithinBackgroundLimit(backgroundState.getTimeStampMillis(), foregroundState.getTimeStampMillis(), 1);
        // Only an exact false goes on to change the flow state; true or null leaves it unchanged.
        isWithinBackgroundLimit = (isWithinBackgroundLimit != null && !isWithinBackgroundLimit) ? true : null;
        // the flow state's second argument is left to its default value
        return (isWithinBackgroundLimit != null) ? AppFlowHandler.DefaultImpls.setFlowState$default(handler, 0, null, 2, null) : null;
    }

    /**
     * run does not use this result.
     */
    private Boolean isFlowEnabled() {
       return handler.isFlowEnabled(false);
    }

    @Override
    public Unit invoke(Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent> param) {
        run(param);
        return Unit.INSTANCE;
    }
}
