/*
 * Ends a named app flow at the time of a timed event. process passes the event through
 * configuration validation, flow-name validation, sanitization and a time conversion, and stops at
 * any step that fails or returns null. It then asks the background-refresh use case about the
 * event time; a true answer logs the flow name and skips ending the flow. Otherwise the handler
 * ends the flow at the event's microsecond time. If the handler answers exactly false, the
 * original, unsanitized name is logged.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.appflow.validate.EventSanitizationKt;
import com.instabug.apm.appflow.validate.EventValidationKt;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.TimedEvent;
import com.instabug.apm.model.TimedEventConverter;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;
import com.instabug.apm.sanitization.Sanitizer;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class EndAppFlowUseCase implements UseCase<TimedEvent<String>, Unit> {

    @NotNull
    private final AppFlowHandler handler;
    @NotNull
    private final InternalLogger logger;
    @NotNull
    private final ScreenLoadingSanitizer configurationsValidator;
    @NotNull
    private final ScreenLoadingSanitizer flowNameValidator;
    @NotNull
    private final Sanitizer flowNameSanitizer;
    /**
     * Receives the event timestamp in milliseconds; true means the flow must not be ended.
     */
    @NotNull
    private final UseCase<Long, Boolean> refreshBackgroundFlowUseCase;

    public EndAppFlowUseCase(@NotNull AppFlowHandler handler, @NotNull InternalLogger logger, @NotNull ScreenLoadingSanitizer configurationsValidator, @NotNull ScreenLoadingSanitizer flowNameValidator, @NotNull Sanitizer flowNameSanitizer, @NotNull UseCase<Long, Boolean> refreshBackgroundFlowUseCase) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(configurationsValidator, "configurationsValidator");
        Intrinsics.checkNotNullParameter(flowNameValidator, "flowNameValidator");
        Intrinsics.checkNotNullParameter(flowNameSanitizer, "flowNameSanitizer");
        Intrinsics.checkNotNullParameter(refreshBackgroundFlowUseCase, "refreshBackgroundFlowUseCase");
        this.handler = handler;
        this.logger = logger;
        this.configurationsValidator = configurationsValidator;
        this.flowNameValidator = flowNameValidator;
        this.flowNameSanitizer = flowNameSanitizer;
        this.refreshBackgroundFlowUseCase = refreshBackgroundFlowUseCase;
    }

    public void process(@NotNull TimedEvent<String> param) {
        Intrinsics.checkNotNullParameter(param, "param");
        EndAppFlowUseCase validatedConfig = validateConfigurations() ? this : null;
        if (validatedConfig != null) {
            // Validation and sanitization take the whole TimedEvent through the extension helpers,
            // so the event time travels along with the name.
            TimedEvent<String> validEvent = EventValidationKt.isEventValid(flowNameValidator, param) ? param : null;
            if (validEvent != null) {
                TimedEvent<String> sanitizedEvent = EventSanitizationKt.sanitizeEvent(flowNameSanitizer, validEvent);
                if (sanitizedEvent != null) {
                    // Conversion runs after sanitization, and a null result ends processing
                    // without a log.
                    TimedEvent<String> timedEvent = TimedEventConverter.convert(sanitizedEvent);
                    if (timedEvent != null) {
                        // shouldLogFlow both decides and logs: when it returns true, the handler
                        // is never called.
                        TimedEvent<String> handlerEvent = shouldLogFlow(timedEvent, param.getData()) ? null : timedEvent;
                        Boolean ended = handlerEvent != null ? tryEndFlow(handlerEvent) : null;
                        // Only an exact false from endFlow gets through; true or null logs
                        // nothing. Example: endFlow returns false, so logFlow is a non-null false
                        // and the name is logged.
                        Boolean logFlow = (ended != null && ended) ? null : ended;
                        if (logFlow != null) {
                            logFlow.booleanValue();
                            logFlowName(param.getData());
                        }
                    }
                }
            }
        }
    }

    private boolean validateConfigurations() {
        return configurationsValidator.validate(Unit.INSTANCE);
    }

    private boolean shouldLogFlow(TimedEvent<String> timedEvent, String flowName) {
        // Only an exact true counts; null is treated like false.
        Boolean refreshSuccess = refreshBackgroundFlowUseCase.invoke(timedEvent.getTime().getTimeStampMillis());
        boolean shouldLogFlow = Intrinsics.areEqual(refreshSuccess, true);
        if (shouldLogFlow) logFlowName(flowName);
        return shouldLogFlow;
    }

    private Boolean tryEndFlow(TimedEvent<String> timedEvent) {
        // Uses the microsecond time, while the refresh check above uses the millisecond timestamp.
        return handler.endFlow(timedEvent.getData(), timedEvent.getTime().getMicroTime());
    }

    /**
     * Returns null and logs nothing for a null name; callers ignore the return value.
     */
    private Unit logFlowName(String flowName) {
        if (flowName == null) return null;
        else {
            AppFlowLogger.logFlowName(logger, flowName);
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit invoke(TimedEvent<String> param) {
        process(param);
        return Unit.INSTANCE;
    }
}
