/*
 * Captures a push campaign uid so a message about adding that campaign to storage is built only on
 * invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PushCampaignStorageAddLog extends Lambda implements Function0 {
    public final String uid;
    public PushCampaignStorageAddLog(String uid) {
        super(0);
        this.uid = uid;
    }

    @Override
    public final Object invoke() {
        // A null uid is appended as the text null.
        return "Adding push campaign to storage with uid " + this.uid;
    }
}
