/*
 * Passes an action and its content pattern data to the owning fragment's performAction, behaving
 * the same as the content action handler.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentPatternActionHandler extends Lambda implements Function2 {
    public final BaseScreenFragment fragment;

    public ContentPatternActionHandler(BaseScreenFragment baseScreenFragment) {
        super(2);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj2;
        // A null action or null content data throws here, so performAction never receives either
        // as null.
        Intrinsics.checkNotNullParameter(zPAction, "action");
        Intrinsics.checkNotNullParameter(zPlatformContentPatternData, "platformListContentPatternData");
        // The declared type ZPlatformContentPatternData selects the content overload of
        // performAction at compile time.
        this.fragment.performAction(zPAction, zPlatformContentPatternData);
        return Unit.INSTANCE;
    }
}
