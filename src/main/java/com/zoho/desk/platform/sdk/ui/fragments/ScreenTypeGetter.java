/*
 * Zero-argument supplier that reads the screen type from the owning fragment's current screen on
 * each call, so it reflects whatever screen the fragment holds at that moment.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function0;

/**
 * Getter to get screen type of the current screen
 *
 * @see ZPlatformUIProtoConstants.ZPScreenType
 */
public final class ScreenTypeGetter extends Lambda implements Function0 {

    public final BaseScreenFragment owner;

    public ScreenTypeGetter(BaseScreenFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        ZPlatformUIProtoConstants.ZPScreenType screenType = owner.getScreen().getScreenType();
        // Throws at once if the screen reports a null type, instead of handing null to callers.
        Intrinsics.checkNotNullExpressionValue(screenType, "zpScreen.screenType");
        return screenType;
    }

}
