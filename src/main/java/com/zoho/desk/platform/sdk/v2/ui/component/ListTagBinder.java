/*
 * Puts each newly emitted screen context on a list component as its view tag, replacing the
 * previous one, so readers of the tag see the current context.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListTagBinder extends Lambda implements Function1 {

    public final ListComponentView listView;

    @Override
    public Object invoke(Object scComponentContext) {
        ScreenComponentContext it = (ScreenComponentContext) scComponentContext;
        // A null context makes this check throw, so the existing tag stays untouched.
        Intrinsics.checkNotNullParameter(it, "it");
        listView.setTag(it);
        return Unit.INSTANCE;
    }

    public ListTagBinder(ListComponentView listView) {
        super(1);
        this.listView = listView;
    }
}
