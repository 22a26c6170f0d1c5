/*
 * Lazily built log message for a failed disk-cache bitmap lookup; the text joining both keys is
 * assembled only when invoke is called, not on construction.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogBitmapDiskCacheFailure extends Lambda<String> implements Function0<String> {

    public final String key;
    public final String diskKey;

    public LogBitmapDiskCacheFailure(String key, String diskKey) {
        super(0);
        this.key = key;
        this.diskKey = diskKey;
    }

    @Override
    public String invoke() {
        return "Failed to get bitmap from disk cache for key " + this.key + " diskKey " + this.diskKey;
    }

}
