/*
 * Returns a new TimedEvent whose value has passed through the given sanitizer, keeping the
 * original time.
 */
package com.instabug.apm.appflow.validate;

import com.instabug.apm.model.TimedEvent;
import com.instabug.apm.sanitization.Sanitizer;

public abstract class EventSanitizationKt {
    public static final TimedEvent sanitizeEvent(Sanitizer sanitizer, TimedEvent model) {
        return new TimedEvent(sanitizer.sanitize(model.getValue()), model.getTime());
    }
}
