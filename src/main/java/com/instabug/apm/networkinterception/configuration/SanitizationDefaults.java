/*
 * Holds the fixed keyword set, application_token and uuid, that the sanitization configuration
 * uses as its default and reset value.
 */
package com.instabug.apm.networkinterception.configuration;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class SanitizationDefaults {
    private static final Set<String> defaultKeywords = SetsKt.setOf("application_token", "uuid");

    public static final Set<String> getDefaultKeywords() {
        return defaultKeywords;
    }
}
