/*
 * Function object capturing a campaign uid that returns a message saying a push campaign with that
 * uid is being added to storage.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x40 extends Lambda implements Function0 {

    public final String a;

    public x40(String campaignUid) {
        super(0);
        this.a = campaignUid;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Adding push campaign to storage with uid " + this.a;
    }
}
