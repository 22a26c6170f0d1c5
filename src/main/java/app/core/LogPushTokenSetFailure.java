/*
 * Lazily built log message naming the push token that could not be set; a null token is printed as
 * the text null.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogPushTokenSetFailure extends Lambda<String> implements Function0<String> {

    public final String pushToken;

    public LogPushTokenSetFailure(String pushToken) {
        super(0);
        this.pushToken = pushToken;
    }

    @Override
    public String invoke() {
        return "Failed to set the push token " + this.pushToken;
    }

}
