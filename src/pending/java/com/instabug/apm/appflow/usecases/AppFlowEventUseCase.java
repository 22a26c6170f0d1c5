/*
 * Handles one timed flow event by running it through several checks and then updating flow state.
 * It first asks the configuration validator with Unit, then validates the event value as a name,
 * then rebuilds the event with a sanitized value and passes it through TimedEventConverter. A
 * failed check or a null result ends processing without any effect. A surviving event triggers
 * three steps in order: the background-refresh callback with the millisecond timestamp, state
 * logging, and finally a new-flow start on the handler.
 */
package com.instabug.apm.appflow.usecases;

import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.appflow.validate.EventSanitizationKt;
import com.instabug.apm.appflow.validate.EventValidationKt;
import com.instabug.apm.di.AppStateProvider;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.TimedEvent;
import com.instabug.apm.model.TimedEventConverter;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.core.eventbus.AppStateEvent;

import kotlin.Unit;

/**
 * Implements AppFlowCallback so it can be passed on as a function that takes a TimedEvent; every
 * collaborator is injected once and never reassigned.
 */
public final class AppFlowEventUseCase implements AppFlowCallback {
    private final AppFlowHandler handler;
    private final InternalLogger logger;
    private final ScreenLoadingSanitizer configurationsValidator;
    private final ScreenLoadingSanitizer flowNameValidator;
    private final Sanitizer flowNameSanitizer;
    private final AppStateProvider appStateProvider;
    private final AppFlowCallback refreshBackgroundFlowUseCase;

    public AppFlowEventUseCase(AppFlowHandler handler, InternalLogger logger,
            ScreenLoadingSanitizer configurationsValidator, ScreenLoadingSanitizer flowNameValidator,
            Sanitizer flowNameSanitizer, AppStateProvider appStateProvider,
            AppFlowCallback refreshBackgroundFlowUseCase) {
        this.handler = handler;
        this.logger = logger;
        this.configurationsValidator = configurationsValidator;
        this.flowNameValidator = flowNameValidator;
        this.flowNameSanitizer = flowNameSanitizer;
        this.appStateProvider = appStateProvider;
        this.refreshBackgroundFlowUseCase = refreshBackgroundFlowUseCase;
    }

    /**
     * Returns with no effect when configuration or name validation fails, so a disabled feature
     * and an invalid name both drop the event.
     */
    public void processEvent(TimedEvent param) {
        if (!isConfigurationValid()) {
            return;
        }
        if (!EventValidationKt.isEventValid(flowNameValidator, param)) {
            return;
        }
        // The refresh callback runs before the handler starts the new flow, so it sees this
        // event's time before the new flow is recorded.
        TimedEvent sanitizedEvent = EventSanitizationKt.sanitizeEvent(flowNameSanitizer, param);
        if (sanitizedEvent != null) {
            TimedEvent appFlowEvent = TimedEventConverter.convert(sanitizedEvent);
            if (appFlowEvent != null) {
                refreshBackgroundFlowUseCase.invoke(appFlowEvent.getTime().getTimeStampMillis());
                logAppFlowEvent(appFlowEvent);
                updateAppFlowState(appFlowEvent);
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        processEvent((TimedEvent) o);
        return Unit.INSTANCE;
    }

    private boolean isConfigurationValid() {
        return configurationsValidator.isValid(Unit.INSTANCE);
    }

    /**
     * Passes the event value as the flow name, along with its microsecond timestamp, its micro
     * time and whether the app is in background; processEvent ignores the Boolean result.
     */
    private Boolean updateAppFlowState(TimedEvent event) {
        return handler.onNewAppFlowStart((String) event.getValue(), event.getTime().getTimeStampMicro(),
                event.getTime().getMicroTime(), isAppInBackground(appStateProvider));
    }

    // a missing app state counts as background
    private boolean isAppInBackground(AppStateProvider provider) {
        // The provider is asked on every call, so the state reflects the moment this event is
        // handled.
        AppStateEvent event = (AppStateEvent) provider.invoke();
        return event != null ? event instanceof AppStateEvent.BackgroundAppStateEvent : true;
    }

    private Unit logAppFlowEvent(TimedEvent event) {
        String name = (String) event.getValue();
        // Logs only when the handler returns true for this name and the name is non-null; a null
        // or false state skips logging and returns null.
        Boolean state = handler.palAppFlowState(name, 2);
        Unit result = null;
        if (state != null && state && name != null) {
            AppFlowLogger.logAppFlowState(logger, name);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
