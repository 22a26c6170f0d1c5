/*
 * Validates a flow attribute made of name, key and value, logging the reason for the first check
 * that fails. The name goes to the injected name validator. The key must be non-blank after
 * trimming and at most 30 characters long. A non-null value must be non-blank after trimming and
 * at most 60 characters long.
 */
package com.instabug.apm.appflow.validate;

import kotlin.text.StringsKt;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.appflow.model.AppFlowAttribute;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;

public final class AppFlowItemValidator implements ScreenLoadingSanitizer {
    private final ScreenLoadingSanitizer appFLowNameValidator;
    private final InternalLogger logger;

    public AppFlowItemValidator(ScreenLoadingSanitizer appFLowNameValidator, InternalLogger logger) {
        this.appFLowNameValidator = appFLowNameValidator;
        this.logger = logger;
    }

    public boolean isValid(AppFlowAttribute item) {
        // Checks run in order and stop at the first failure, so a bad name hides any key or value
        // problem.
        return appFLowNameValidator.isValid(item.getName()) && isNameValid(item) && isDescriptionValid(item);
    }

    @Override
    public boolean isValid(Object o) {
        return isValid((AppFlowAttribute) o);
    }

    /**
     * A null key and a key made only of whitespace both log the empty-key message and fail.
     */
    private boolean isNameValid(AppFlowAttribute item) {
        String key = item.getKey();
        if (key != null) {
            String trimmedKey = StringsKt.trim(key).toString();
            if (trimmedKey.length() > 0) {
                // Length is measured on the untrimmed key, so surrounding spaces count toward the
                // limit; for example, a 29-character key with two leading spaces is 31 long and
                // fails.
                return isNameLengthValid(item.getName(), item.getKey());
            }
        }
        AppFlowLogger.logEmptyAttributeKey(logger, item.getName());
        return false;
    }

    // a missing value is valid, a present one must be non-empty and short enough
    private boolean isDescriptionValid(AppFlowAttribute item) {
        String value = item.getValue();
        if (value != null) {
            // Unlike the key, the value is trimmed before both checks, so "  abc  " is measured as
            // 3 characters.
            String description = StringsKt.trim(value).toString();
            if (!isDescriptionPresent(item.getName(), item.getKey(), description)
                    || !isDescriptionLengthValid(item.getName(), item.getKey(), description)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The second parameter receives the attribute key, and it is the key's length that is compared
     * with 30.
     */
    private boolean isNameLengthValid(String name, String description) {
        boolean valid = description.length() <= 30;
        if (!valid) {
            AppFlowLogger.logAttributeKeyTooLong(logger, name, description);
        }
        return valid;
    }

    private boolean isDescriptionLengthValid(String name, String description, String value) {
        // Exactly 60 characters passes; 61 fails and logs with the attribute name and key.
        boolean valid = value.length() <= 60;
        if (!valid) {
            AppFlowLogger.logAttributeValueTooLong(logger, name, description);
        }
        return valid;
    }

    private boolean isDescriptionPresent(String name, String description, String value) {
        boolean valid = value.length() > 0;
        if (!valid) {
            AppFlowLogger.logEmptyAttributeValue(logger, name, description);
        }
        return valid;
    }
}
