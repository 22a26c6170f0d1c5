/*
 * Holds a table indexed by list layout type ordinal, built once when the class loads.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

// Switch lookup table for list layout types; only chip is mapped.
public final class ListLayoutTypeMap {

    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPListStyle$ZPListLayoutType;

    static {
        // Sized to the full enum so any ordinal is a valid index; every slot except chip's stays
        // 0, which tells chip apart from all others.
        int[] map = new int[ZPlatformUIProto.ZPListStyle.ZPListLayoutType.values().length];
        map[ZPlatformUIProto.ZPListStyle.ZPListLayoutType.chip.ordinal()] = 1;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPListStyle$ZPListLayoutType = map;
    }
}
