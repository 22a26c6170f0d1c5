/*
 * Supplies the fixed message rejecting an empty language parameter and skipping the update,
 * returned only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InvalidLanguageLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final InvalidLanguageLog instance = new InvalidLanguageLog();
    public InvalidLanguageLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Invalid language parameter: language is required to be non-empty. Not setting language.";
    }
}
