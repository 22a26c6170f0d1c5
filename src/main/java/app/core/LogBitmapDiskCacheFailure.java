package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class LogBitmapDiskCacheFailure extends ArityLambda<String> implements Function0<String> {

    public final String key;
    public final String diskKey;

    public LogBitmapDiskCacheFailure(String key, String diskKey) {
        super(0);
        this.key = key;
        this.diskKey = diskKey;
    }

    /**
     * Prints both keys of the failed disk-cache lookup; either key prints as "null" if it is null.
     */
    @Override
    public String invoke() {
        return "Failed to get bitmap from disk cache for key " + this.key + " diskKey " + this.diskKey;
    }

}
