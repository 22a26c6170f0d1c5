package com.zoho.desk.platform.sdk.v2.ui.component;

import com.valvirio.android.ArityLambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.ui.classic.customviews.PlatformCustomView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewStyleUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reapplies the scroll edge style on each integer change. The value is never read, so the style
 * comes only from the item, tag and view data.
 */
public final class CustomViewIntegerBinder extends ArityLambda implements Function1 {
    public final PlatformCustomView customView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext util;
    public final ZPViewData dataItem;

    public CustomViewIntegerBinder(PlatformCustomView customView, ZPlatformUIProto.ZPItem item, ScreenComponentContext util,
            ZPViewData dataItem) {
        super(1);
        this.customView = customView;
        this.item = item;
        this.util = util;
        this.dataItem = dataItem;
    }

    @Override
    public Object invoke(Object it) {
        // This is the same call the string binder makes, so both kinds of change restyle the view
        // identically.
        ViewStyleUtil.applyScrollEdgeStyle(customView, item, util, dataItem);
        return Unit.INSTANCE;
    }
}
