/*
 * Re-applies image styling to an ImageView whenever a String key is emitted. The style is read
 * again from the item, screen context and view data captured at construction, so the emitted key
 * decides when it runs, not what it produces.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageActionBinder extends Lambda implements Function1 {

    public final ImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext componentData;
    public final ZPViewData dataSource;

    @Override
    public Object invoke(Object key) {
        // The cast makes a non-String argument fail with ClassCastException before any styling.
        // The value itself is not passed to applyImageStyle.
        String p1 = (String) key;
        ComponentStyleKt.applyImageStyle(imageView, item, componentData, dataSource);
        return Unit.INSTANCE;
    }

    /**
     * All four references stay fixed, so each call restyles this one view from the same item and
     * data source.
     */
    public ImageActionBinder(ImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentData, ZPViewData dataSource) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.componentData = componentData;
        this.dataSource = dataSource;
    }
}
