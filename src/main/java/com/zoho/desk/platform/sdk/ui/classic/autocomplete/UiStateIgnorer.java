/*
 * A shared, stateless callback that takes a UI state type and ignores it. AutocompleteTextView
 * passes this single instance to every reload and search, so their loading states are not shown.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateIgnorer extends Lambda implements Function1 {
    public static final UiStateIgnorer instance = new UiStateIgnorer();

    @Override
    public final Object invoke(final Object obj) {
        ZPlatformUIProtoConstants.ZPUIStateType it = (ZPlatformUIProtoConstants.ZPUIStateType) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public UiStateIgnorer() {
        super(1);
    }
}
