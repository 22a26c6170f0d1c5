/*
 * Adds an attribute, given as a timed event, to a named app flow. run passes the event through a
 * series of gates in order: the configuration check, attribute validation, sanitization and a
 * background-refresh check, and it stops at the first gate that fails. An attribute that passes
 * them all is handled using its sanitized values. A null value goes only to the handler's
 * validateAttribute. Otherwise the handler's limit-reached check runs, then the flow's attribute
 * count is compared with the configured maximum, then the handler's update check runs. Logs use
 * the original, unsanitized name and key.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.configuration.AppFlowConfigurations;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.appflow.model.AppFlowAttribute;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.TimedEvent;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;
import com.instabug.apm.sanitization.Sanitizer;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.Unit;

public final class AddAppFlowAttributeUseCase implements UseCase<TimedEvent<AppFlowAttribute>, Unit> {

    @NotNull
    private final AppFlowHandler handler;
    @NotNull
    private final InternalLogger logger;
    @NotNull
    private final ScreenLoadingSanitizer configurationsValidator;
    @NotNull
    private final ScreenLoadingSanitizer attributeValidator;
    /**
     * Sanitizes the whole AppFlowAttribute, and the result is cast back to AppFlowAttribute, so it
     * must return that type or null.
     */
    @NotNull
    private final Sanitizer attributeSanitizer;
    @NotNull
    private final AppFlowConfigurations  configurations;
    /**
     * Receives the event time in milliseconds; a true result means the attribute is rejected.
     */
    @NotNull
    private final UseCase<Long, Boolean> refreshBackgroundFlowUseCase;

    public AddAppFlowAttributeUseCase(@NotNull AppFlowHandler handler, @NotNull InternalLogger logger, @NotNull ScreenLoadingSanitizer configurationsValidator, @NotNull ScreenLoadingSanitizer attributeValidator, @NotNull Sanitizer attributeSanitizer, @NotNull AppFlowConfigurations appFlowConfigurations, @NotNull UseCase<Long, Boolean> refreshBackgroundFlowUseCase) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(configurationsValidator, "configurationsValidator");
        Intrinsics.checkNotNullParameter(attributeValidator, "attributeValidator");
        Intrinsics.checkNotNullParameter(attributeSanitizer, "attributeSanitizer");
        Intrinsics.checkNotNullParameter(appFlowConfigurations, "appFlowConfigurations");
        Intrinsics.checkNotNullParameter(refreshBackgroundFlowUseCase, "refreshBackgroundFlowUseCase");
        this.handler = handler;
        this.logger = logger;
        this.configurationsValidator = configurationsValidator;
        this.attributeValidator = attributeValidator;
        this.attributeSanitizer = attributeSanitizer;
        this.configurations = appFlowConfigurations;
        this.refreshBackgroundFlowUseCase = refreshBackgroundFlowUseCase;
    }

    public void run(@NotNull TimedEvent<AppFlowAttribute> param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The configuration validator gets Unit, so this check does not depend on the event at
        // all.
        AddAppFlowAttributeUseCase validatedConfig = configurationsValidator.validate(Unit.INSTANCE)? this : null;
        if (validatedConfig != null) {
            // Validation looks only at the attribute, and param is kept whole when it passes.
            TimedEvent<AppFlowAttribute> validEvent = attributeValidator.validate(param.getData())? param : null;
            if (validEvent != null) {
                AppFlowAttribute sanitizedAttr = (AppFlowAttribute) attributeSanitizer.sanitize(param.getData());
                if (sanitizedAttr != null) {
                    // If the refresh use case answers true, the attribute is dropped after an
                    // error is logged; otherwise the pair holds the original attribute first and
                    // the sanitized one second.
                    Pair<AppFlowAttribute, AppFlowAttribute> attributesPair = refreshIfBackground(param)? null : new Pair<>(param.getData(), sanitizedAttr);
                    if (attributesPair != null) {
                        logAttributeUpdate(attributesPair.getFirst(), attributesPair.getSecond());
                    }
                }
            }
        }
    }

    private boolean refreshIfBackground(TimedEvent<AppFlowAttribute> timedEvent) {
        // Only an exact true counts; null is treated like false, and the attribute goes on.
        Boolean refreshSuccess = refreshBackgroundFlowUseCase.invoke(timedEvent.getTime().getTimeStampMillis());
        boolean debugAssert = Intrinsics.areEqual(refreshSuccess, true);
        if (debugAssert) logAttributeError(timedEvent.getData().getName());
        return debugAssert;
    }

    private Boolean isAttributeValid(String flowName, String key) {
        return handler.validateAttribute(flowName, key);
    }

    private Integer addAttributeIfValid(String flowName, String key, String value, AppFlowAttribute originalAttr) {
        Boolean isLimitReached = handler.isAttributeLimitReached(flowName, key, value);
        // Goes on only when the handler answers exactly false; true or null stops here. The caller
        // does not use the returned count.
        return (isLimitReached != null && !isLimitReached)? addAttributeWithLimit(flowName, key, value, originalAttr) : null;
    }

    private Integer addAttributeWithLimit(String flowName, String key, String value, AppFlowAttribute originalAttr) {
        // A null count ends processing, and nothing is logged.
        Integer attributeCount = handler.getAttributeCount(flowName);
        if (attributeCount != null) {
            int maxAttributeCount = configurations.getMaxAttributeCount();
            // Example: with a maximum of 10, a count of 9 goes on to the update check, while a
            // count of 10 logs the limit message with 10 as the maximum.
            AddAppFlowAttributeUseCase configLimit = (attributeCount < maxAttributeCount)? this : null;
            if (configLimit != null) {
                checkAttributeLimit(originalAttr.getName(), flowName, key, value);
            } else {
                logAttributeLimit(originalAttr, maxAttributeCount);
            }
        }
        return attributeCount;
    }

    /**
     * The sanitized name and key must both be non-null to go on; if either is missing, processing
     * ends without a log.
     */
    private void logAttributeUpdate(AppFlowAttribute originalAttr, AppFlowAttribute sanitizedAttr) {
        String flowName = sanitizedAttr.getName();
        if (flowName != null) {
            String key = sanitizedAttr.getKey();
            if (key != null) {
                String value = sanitizedAttr.getValue();
                if (value != null) {
                    addAttributeIfValid(flowName, key, value, originalAttr);
                } else {
                    // With a null value only validateAttribute is called, and its answer is not
                    // used.
                    isAttributeValid(flowName, key);
                }
            }
        }
    }

    private void checkAttributeLimit(String originalName, String flowName, String key, String value) {
        Boolean isAttributeLimit = handler.isAttributeUpdate(flowName, key, value);
        // An error is logged only when the handler returns exactly false; true or null logs
        // nothing.
        Boolean logError = (isAttributeLimit != null && !isAttributeLimit)? true : null;
        if (logError != null) {
            logError.booleanValue();
            logAttributeError(originalName);
        }
    }

    /**
     * A null flow name produces no log.
     */
    private void logAttributeError(String flowName) {
        if (flowName != null) {
            AppFlowLogger.logAttributeError(logger, flowName);
        }
    }

    /**
     * Reports the original, unsanitized name and key together with the configured maximum.
     */
    private void logAttributeLimit(AppFlowAttribute originalAttr, int maxAttrCount) {
        AppFlowLogger.logAttributeLimit(logger, originalAttr.getName(), originalAttr.getKey(), maxAttrCount);
    }

    @Override
    public Unit invoke(TimedEvent<AppFlowAttribute> param) {
        run(param);
        return Unit.INSTANCE;
    }
}
