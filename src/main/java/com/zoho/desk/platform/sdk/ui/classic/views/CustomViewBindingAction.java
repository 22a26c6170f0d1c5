/*
 * Restyles a KeyboardScrollView when new view data arrives. It hands the item, the screen and the
 * data to applyConditionalStyle, together with a CustomViewStyleAction built for that data.
 * applyConditionalStyle calls that action with the ZPItemStyle it chooses.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomViewBindingAction extends Lambda implements Function1 {
    public final KeyboardScrollView customView;
    public final ZPItem item;
    public final ClassicScreen componentListener;

    public CustomViewBindingAction(KeyboardScrollView keyboardScrollView, ZPItem item, ClassicScreen classicScreen) {
        super(1);
        this.customView = keyboardScrollView;
        this.item = item;
        this.componentListener = classicScreen;
    }

    @Override
    public Object invoke(Object o) {
        ZPlatformViewData it = (ZPlatformViewData) o;
        // A new style action is built on each call so it captures this update's data instead of an
        // earlier one.
        ClassicViewsKt.applyConditionalStyle(this.item, this.componentListener, it, new CustomViewStyleAction(this.customView, this.item, this.componentListener, it));
        return Unit.INSTANCE;
    }
}
