/*
 * Turns strings into trimmed text of at most 150 characters, passing null through unchanged and
 * logging whenever text is cut.
 */
package com.instabug.apm.appflow.validate;

import kotlin.text.StringsKt;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.sanitization.Sanitizer;

/**
 * a sanitizer that trims white spaces and truncates long text to 150 characters
 */
public final class LongTextSanitizer implements Sanitizer {
    private final InternalLogger logger;

    public LongTextSanitizer(InternalLogger logger) {
        this.logger = logger;
    }

    private String truncate(String text) {
        // Called only for trimmed text longer than 150, so the substring stays in range; the log
        // receives the full text before cutting.
        String truncated = text.substring(0, 150);
        AppFlowLogger.logTextTruncated(logger, text);
        return truncated;
    }

    public String sanitizeText(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = StringsKt.trim(text).toString();
        // Text of exactly 150 characters is kept as is, while 151 characters becomes the first
        // 150.
        return trimmed.length() <= 150 ? trimmed : truncate(trimmed);
    }

    @Override
    public Object sanitize(Object o) {
        return sanitizeText((String) o);
    }
}
