/*
 * Lazily built log message for a failed offline sync policy change; the boolean is appended as
 * true or false, so the text ends in, for example, to true.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogSyncPolicyOfflineFailure extends Lambda<String> implements Function0<String> {

    public final boolean offline;

    public LogSyncPolicyOfflineFailure(boolean offline) {
        super(0);
        this.offline = offline;
    }

    @Override
    public String invoke() {
        return "Failed to set sync policy offline to " + this.offline;
    }

}
