package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemKeyUtil {

    /**
     * Reads the item's key once and passes that same key, with the view data, to block; message is
     * used only by Intrinsics.checkNotNullExpressionValue.
     */
    public static void invokeWithKey(ZPlatformUIProto.ZPItem item, String message, Function2<? super String, ? super ZPViewData, Unit> block, ZPViewData zPViewData) {
        String key = item.getKey();
        Intrinsics.checkNotNullExpressionValue(key, message);
        block.invoke(key, zPViewData);
    }
}
