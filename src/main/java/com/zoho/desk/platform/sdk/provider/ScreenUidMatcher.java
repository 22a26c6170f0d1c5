/*
 * Predicate that accepts a screen whose uid equals the stored one. findScreenByUid uses it to find
 * a screen before logging a miss.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.jvm.functions.Function1;

public final class ScreenUidMatcher extends Lambda<Boolean> implements Function1<ZPlatformUIProto.ZPScreen, Boolean> {
    public final String uid;

    public ScreenUidMatcher(String str) {
        super(1);
        this.uid = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(ZPlatformUIProto.ZPScreen it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Compares uid, not rUid, so the two matchers can select different screens.
        return Boolean.valueOf(Intrinsics.areEqual(it.getUid(), this.uid));
    }
}
