/*
 * Lazily built log message for an entry whose expiration time could not be read; the entry is
 * printed through its own toString at invoke time.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LogExpirationTimeFailure extends Lambda<String> implements Function0<String> {

    public final Map.Entry entry;

    public LogExpirationTimeFailure(Map.Entry entry) {
        super(0);
        this.entry = entry;
    }

    @Override
    public String invoke() {
        return "Failed to get expiration time. Deleting entry: " + this.entry;
    }

}
