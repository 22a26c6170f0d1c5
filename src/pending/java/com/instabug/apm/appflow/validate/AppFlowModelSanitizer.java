/*
 * Builds a new attribute from an existing one. The name goes through the injected name sanitizer,
 * while the key and value are only trimmed, and null stays null.
 */
package com.instabug.apm.appflow.validate;

import kotlin.text.StringsKt;
import com.instabug.apm.appflow.model.AppFlowAttribute;
import com.instabug.apm.sanitization.Sanitizer;

public final class AppFlowModelSanitizer implements Sanitizer {
    private final Sanitizer appFlowNameSanitizer;

    public AppFlowModelSanitizer(Sanitizer appFlowNameSanitizer) {
        this.appFlowNameSanitizer = appFlowNameSanitizer;
    }

    public AppFlowAttribute sanitize(AppFlowAttribute item) {
        // The sanitizer's result is cast to String, so the injected sanitizer must return a string
        // or null.
        String sanitizedName = (String) appFlowNameSanitizer.sanitize(item.getName());
        String key = item.getKey();
        String sanitizedKey = key != null ? StringsKt.trim(key).toString() : null;
        String value = item.getValue();
        String sanitizedValue = value != null ? StringsKt.trim(value).toString() : null;

        return new AppFlowAttribute(sanitizedName, sanitizedKey, sanitizedValue);
    }

    @Override
    public Object sanitize(Object o) {
        // Casts to AppFlowAttribute; any other type throws ClassCastException.
        return sanitize((AppFlowAttribute) o);
    }
}
