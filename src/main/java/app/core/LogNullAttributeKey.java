/*
 * Fixed log message stating that a custom attribute key must not be null; stateless and shared
 * through the static instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogNullAttributeKey extends Lambda<String> implements Function0<String> {

    public static final LogNullAttributeKey instance = new LogNullAttributeKey();

    public LogNullAttributeKey() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Custom attribute key cannot be null.";
    }

}
