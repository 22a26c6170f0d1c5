/*
 * A shared, stateless callback given to the list data bridge's initialize in
 * AutocompleteTextView.bindItem. It rejects a null UI state type with the Kotlin null check and
 * otherwise does nothing, so no initialization state is shown.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiStateNoOpListener extends Lambda implements Function1 {
    public static final UiStateNoOpListener instance = new UiStateNoOpListener();

    @Override
    public final Object invoke(final Object obj) {
        ZPlatformUIProtoConstants.ZPUIStateType it = (ZPlatformUIProtoConstants.ZPUIStateType) obj;
        Intrinsics.checkNotNullParameter(it, "uiStateType");
        return Unit.INSTANCE;
    }

    public UiStateNoOpListener() {
        super(1);
    }
}
