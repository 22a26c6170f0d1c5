/*
 * Captures a connection result code so a message saying Google Play Services is unavailable is
 * built only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PlayServicesUnavailableLog extends Lambda implements Function0 {
    public final int connectionResult;

    public PlayServicesUnavailableLog(int connectionResult) {
        super(0);
        this.connectionResult = connectionResult;
    }

    @Override
    public final Object invoke() {
        // The code is appended as a plain decimal number, e.g. 9 gives "Connection result: 9".
        return "Google Play Services is unavailable. Connection result: " + this.connectionResult;
    }
}
