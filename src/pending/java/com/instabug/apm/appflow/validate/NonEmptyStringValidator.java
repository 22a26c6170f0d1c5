/*
 * Accepts a string only when it is non-null and has at least one non-whitespace character, and
 * logs the empty-name message otherwise.
 */
package com.instabug.apm.appflow.validate;

import kotlin.text.StringsKt;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;

public final class NonEmptyStringValidator implements ScreenLoadingSanitizer {
    private final InternalLogger logger;

    public NonEmptyStringValidator(InternalLogger logger) {
        this.logger = logger;
    }

    private void logIfInvalid(boolean isValid) {
        if (!isValid) {
            AppFlowLogger.logEmptyName(logger);
        }
    }

    @Override
    public boolean isValid(Object o) {
        // Casts to String; null passes the cast and is reported invalid.
        return isNotEmpty((String) o);
    }

    public boolean isNotEmpty(String text) {
        boolean valid = text != null && StringsKt.trim(text).toString().length() > 0;
        logIfInvalid(valid);
        return valid;
    }
}
