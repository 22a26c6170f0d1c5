/*
 * Predicate over a ZPAnimation that yields a boxed Boolean: true only when the configuration's
 * destination segment is topNavigationBar and the animation type is collapse. The argument is cast
 * without a check, so passing anything else throws ClassCastException. The single stateless
 * INSTANCE can be shared.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function1;

public final class IsTopNavCollapseAnimation extends Lambda implements Function1 {
    public static final IsTopNavCollapseAnimation INSTANCE = new IsTopNavCollapseAnimation();

    public IsTopNavCollapseAnimation() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ZPlatformUIProto.ZPAnimation animation = (ZPlatformUIProto.ZPAnimation) o;
        return animation.getConfiguration().getDestinationSegment()
                == ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar
                && animation.getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.collapse;
    }
}
