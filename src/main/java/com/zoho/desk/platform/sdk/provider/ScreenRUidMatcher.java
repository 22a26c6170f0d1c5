/*
 * Predicate that accepts a screen whose rUid equals the stored one. findScreenByRUid uses it to
 * pick a screen from the cache.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.jvm.functions.Function1;

public final class ScreenRUidMatcher extends Lambda<Boolean> implements Function1<ZPlatformUIProto.ZPScreen, Boolean> {
    public final String rUid;

    public ScreenRUidMatcher(String str) {
        super(1);
        this.rUid = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(ZPlatformUIProto.ZPScreen it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual is null-safe, so a null stored rUid matches only screens with a null rUid.
        return Boolean.valueOf(Intrinsics.areEqual(it.getRUid(), this.rUid));
    }
}
