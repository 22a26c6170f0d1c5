/*
 * No-op callback for UI state types: the shared INSTANCE takes a ZPUIStateType, checks that it is
 * non-null and returns Unit without doing anything else.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPUIStateType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UIStateTypeIgnorer extends Lambda implements Function1 {
    public static final UIStateTypeIgnorer INSTANCE = new UIStateTypeIgnorer();

    public UIStateTypeIgnorer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast runs before the null check, so a value of another type fails the cast, while
        // null passes the cast and then fails the check.
        Intrinsics.checkNotNullParameter((ZPUIStateType) obj, "it");
        return Unit.INSTANCE;
    }
}
