/*
 * Holds an ImageView, its item and screen. On each invocation with view data, which may be null,
 * it delegates to ImageItemHelper.bindImage and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageBindLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ClassicScreen $context;
    public final ImageView $imageView;
    public final ZPlatformUIProto.ZPItem $item;

    public ImageBindLambda(ImageView imageView, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen) {
        super(1);
        this.$imageView = imageView;
        this.$item = zPItem;
        this.$context = classicScreen;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        // bindImage takes view, data, item, screen, while the constructor takes view, item,
        // screen, so data is slotted in second.
        ImageItemHelper.bindImage(this.$imageView, data, this.$item, this.$context);
        return Unit.INSTANCE;
    }
}
