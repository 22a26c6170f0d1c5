/*
 * Lazily built log message for a failed double attribute: invoke hands h1.a a builder seeded with
 * the prefix, the attribute key and a closing '.'.
 */
package app.core;

import bo.app.h1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogCustomDoubleAttributeFailure extends Lambda<String> implements Function0<String> {

    public final String attributeKey;

    public LogCustomDoubleAttributeFailure(String attributeKey) {
        super(0);
        this.attributeKey = attributeKey;
    }

    @Override
    public String invoke() {
        return h1.a(new StringBuilder("Failed to set custom double attribute "), this.attributeKey, '.');
    }

}
