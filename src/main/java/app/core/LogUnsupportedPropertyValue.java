/*
 * Lazily built log message for a property whose value type is unsupported: invoke passes h1.a a
 * builder holding the prefix, the key and a closing period.
 */
package app.core;

import bo.app.h1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogUnsupportedPropertyValue extends Lambda<String> implements Function0<String> {

    public final String key;

    public LogUnsupportedPropertyValue(String key) {
        super(0);
        this.key = key;
    }

    @Override
    public String invoke() {
        return h1.a(new StringBuilder("Value type is not supported. Cannot add property "), this.key, '.');
    }

}
