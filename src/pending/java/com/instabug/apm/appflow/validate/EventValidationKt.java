/*
 * Validates only the event's value with the given validator; the event time is never checked.
 */
package com.instabug.apm.appflow.validate;

import com.instabug.apm.model.TimedEvent;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;

public abstract class EventValidationKt {
    public static final boolean isEventValid(ScreenLoadingSanitizer validator, TimedEvent model) {
        return validator.isValid(model.getValue());
    }
}
