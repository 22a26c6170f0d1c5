/*
 * Observer callback that rebinds a TextView: each new ZPlatformViewData goes, with the item and
 * action host fixed at construction, to TextViewBinder.bindText.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rebinds a text view from observed data using the given item and action host. */
public final class TextViewDataBinder extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final TextView textView;
    public final ZPItem item;
    public final ClassicScreen actionHost;

    public TextViewDataBinder(
            TextView textView,
            ZPItem item,
            ClassicScreen actionHost
    ) {
        super(1);
        this.textView = textView;
        this.item = item;
        this.actionHost = actionHost;
    }

    @Override
    public Unit invoke(ZPlatformViewData newData) {
        // Style and text are both reapplied on every call; a null newData only reapplies style and
        // keeps the old text.
        TextViewBinder.bindText(textView, newData, item, actionHost);
        return Unit.INSTANCE;
    }
}
