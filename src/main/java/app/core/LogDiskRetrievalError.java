/*
 * Lazily built log message for an error while reading the disk cache, naming both the key and its
 * disk key; the text is built only in invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogDiskRetrievalError extends Lambda<String> implements Function0<String> {

    public final String key;
    public final String diskKey;

    public LogDiskRetrievalError(String key, String diskKey) {
        super(0);
        this.key = key;
        this.diskKey = diskKey;
    }

    @Override
    public String invoke() {
        return "Error while retrieving disk for key " + this.key + " diskKey " + this.diskKey;
    }

}
