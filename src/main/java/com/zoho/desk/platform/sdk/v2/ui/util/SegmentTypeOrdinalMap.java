/*
 * Lookup table from ZPScreenSegmentType ordinals to small positive case numbers, filled once when
 * the class loads.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;

public final class SegmentTypeOrdinalMap {
    public static final int[] $SwitchMap$com$zoho$desk$platform$binder$core$ZPScreenSegmentType;

    static {
        // The array is sized to the enum's value count; constants not assigned below keep 0. The
        // numbers 1 to 6 follow the order of assignment, so for example the ordinal of CONTAINER
        // maps to 6.
        int[] mapping = new int[ZPScreenSegmentType.values().length];
        mapping[ZPScreenSegmentType.TOP_NAVIGATION.ordinal()] = 1;
        mapping[ZPScreenSegmentType.BOTTOM_NAVIGATION.ordinal()] = 2;
        mapping[ZPScreenSegmentType.SEARCH.ordinal()] = 3;
        mapping[ZPScreenSegmentType.COLLAPSING_HEADER.ordinal()] = 4;
        mapping[ZPScreenSegmentType.FLOATING_HEADER.ordinal()] = 5;
        mapping[ZPScreenSegmentType.CONTAINER.ordinal()] = 6;
        $SwitchMap$com$zoho$desk$platform$binder$core$ZPScreenSegmentType = mapping;
    }
}
