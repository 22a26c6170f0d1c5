/*
 * Observer callback that rebinds a PlatformImageView: each new ZPlatformViewData is passed, with
 * the item and action host fixed at construction, to ImageViewBinder.bindImageView.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rebinds an image view from observed data using the given item and action host. */
public final class ImageViewDataBinder extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final PlatformImageView imageView;
    public final ZPItem item;
    public final ClassicScreen actionHost;

    public ImageViewDataBinder(
            PlatformImageView imageView,
            ZPItem item,
            String recordId,
            ClassicScreen actionHost
    ) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.actionHost = actionHost;
    }

    @Override
    public Unit invoke(ZPlatformViewData newData) {
        // Every call hands over the whole new data, so the image view is rebound from the latest
        // value alone, with no state kept here between calls.
        ImageViewBinder.bindImageView(imageView, newData, item, actionHost);
        return Unit.INSTANCE;
    }
}
