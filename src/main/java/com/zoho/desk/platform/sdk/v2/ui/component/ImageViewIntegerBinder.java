/*
 * Single-argument function that restyles a captured PlatformImageView whenever an Integer arrives.
 * It passes the item, the screen context, the view data's conditional value and the received
 * Integer to ComponentStyleKt.applyZoomableImageStyle. Each call therefore combines the new
 * Integer with whatever conditional value dataItem holds at that moment.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageViewIntegerBinder extends Lambda implements Function1 {
    public final PlatformImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext util;
    public final ZPViewData dataItem;

    public ImageViewIntegerBinder(PlatformImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentContext util,
            ZPViewData dataItem) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.util = util;
        this.dataItem = dataItem;
    }

    @Override
    public Object invoke(Object o) {
        // Null passes this cast, and any non-Integer argument throws ClassCastException.
        Integer it = (Integer) o;
        // Here the Integer comes from the argument and the string slot is read from dataItem, the
        // reverse of ImageViewStringBinder.
        ComponentStyleKt.applyZoomableImageStyle(imageView, item, util, dataItem.getConditionalValue(), it);
        return Unit.INSTANCE;
    }
}
