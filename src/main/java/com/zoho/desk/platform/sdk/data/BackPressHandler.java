/*
 * Adapts a two-argument function to ZPBackPress. The plain perform passes null for both the
 * request key and the bundle, while the keyed form rejects nulls and forwards both, so the
 * function must accept nulls.
 */
package com.zoho.desk.platform.sdk.data;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPBackPress;

import kotlin.jvm.functions.Function2;

public final class BackPressHandler implements ZPBackPress {

    public final Function2 doPerform;

    public BackPressHandler(Function2 doPerform) {
        Intrinsics.checkNotNullParameter(doPerform, "doPerform");

        this.doPerform = doPerform;
    }

    public void perform() {
        this.doPerform.invoke(null, null);
    }

    public void perform(String requestKey, Bundle data) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(data, "data");
        this.doPerform.invoke(requestKey, data);
    }
}
