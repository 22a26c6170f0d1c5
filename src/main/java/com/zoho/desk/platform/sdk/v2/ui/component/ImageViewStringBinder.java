/*
 * Single-argument function that restyles a captured PlatformImageView whenever a String arrives.
 * It calls ComponentStyleKt.applyZoomableImageStyle with the item, the screen context, the
 * received String and the data color read from dataItem. The color is read on each call, so it
 * reflects the view data's current state.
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

public final class ImageViewStringBinder extends Lambda implements Function1 {
    public final PlatformImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext util;
    public final ZPViewData dataItem;

    public ImageViewStringBinder(PlatformImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentContext util,
            ZPViewData dataItem) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.util = util;
        this.dataItem = dataItem;
    }

    @Override
    public Object invoke(Object o) {
        // Null passes this cast, and a non-String argument throws ClassCastException.
        String it = (String) o;
        // Here the string comes from the argument and the Integer slot is read from
        // dataItem.getDataColor(), the reverse of ImageViewIntegerBinder.
        ComponentStyleKt.applyZoomableImageStyle(imageView, item, util, it, dataItem.getDataColor());
        return Unit.INSTANCE;
    }
}
