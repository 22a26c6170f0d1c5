/*
 * Segment helpers: mapping a proto segment type to a screen segment type, finding the first
 * segment of a given type in a list, and running a block only when two values are both non-null.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SegmentUtilsKt {
    /**
     * Each proto type without its own screen type, including UNRECOGNIZED, falls into CONTAINER;
     * for example, both listItem and keyboardAccessoryView give CONTAINER. A null argument fails
     * the null check before the switch.
     */
    public static final ZPScreenSegmentType toScreenSegmentType(ZPlatformUIProtoConstants.ZPSegmentType zPSegmentType) {
        Intrinsics.checkNotNullParameter(zPSegmentType, "<this>");
        switch (zPSegmentType) {
            case topNavigationBar:
                return ZPScreenSegmentType.TOP_NAVIGATION;
            case bottomNavigationBar:
                return ZPScreenSegmentType.BOTTOM_NAVIGATION;
            case listHeader:
            case listFooter:
            case sectionHeader:
            case sectionFooter:
            case listItem:
            case container:
            case keyboardAccessoryView:
            case UNRECOGNIZED:
                return ZPScreenSegmentType.CONTAINER;
            case search:
                return ZPScreenSegmentType.SEARCH;
            case collapsingHeader:
                return ZPScreenSegmentType.COLLAPSING_HEADER;
            case floatingHeader:
                return ZPScreenSegmentType.FLOATING_HEADER;
            // Reached only for an enum constant that none of the cases above lists.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Linear scan that returns the first segment whose type equals type, or null when the list is
     * empty or nothing matches; any later segments of the same type are ignored.
     */
    public static final ZPlatformUIProto.ZPSegment findSegment(List<ZPlatformUIProto.ZPSegment> list, ZPlatformUIProtoConstants.ZPSegmentType type) {
        Object next;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterator<ZPlatformUIProto.ZPSegment> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((ZPlatformUIProto.ZPSegment) next).getSegmentType() == type) {
                break;
            }
        }
        return (ZPlatformUIProto.ZPSegment) next;
    }

    /**
     * Returns null without calling block when either value is null; otherwise it returns block's
     * result, which may itself be null, so a null return does not show which case occurred.
     */
    public static final <A, B, R> R letBoth(A a, B b, Function2<? super A, ? super B, ? extends R> function2) {
        Intrinsics.checkNotNullParameter(function2, "block");
        if (a == null || b == null) {
            return null;
        }
        return function2.invoke(a, b);
    }
}
