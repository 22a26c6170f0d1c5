/*
 * A navigation callback that does nothing: each call checks that its argument is non-null
 * ZPlatformNavigationData, throwing otherwise, and returns Unit. The shared INSTANCE backs every
 * ActionBinding's default handler.
 */
package com.zoho.desk.platform.sdk.data;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpNavigationHandler extends Lambda implements Function1 {

    public static final NoOpNavigationHandler INSTANCE = new NoOpNavigationHandler();

    public NoOpNavigationHandler() {
        super(1);

    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((ZPlatformNavigationData) it, "it");
        return Unit.INSTANCE;
    }
}
