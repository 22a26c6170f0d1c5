/*
 * Re-applies group styling to a list component whenever a String key is emitted. The item, context
 * and view data are read from the list view on each call, so the latest values it holds are used.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListActionBinder extends Lambda implements Function1 {

    public final ListComponentView listView;

    @Override
    public Object invoke(Object key) {
        // The key is cast and then ignored. A non-String argument throws ClassCastException.
        String it = (String) key;
        ComponentStyleKt.applyGroupStyle(listView, listView.getItem(), listView.getComponentListener(), listView.getZpViewData());
        return Unit.INSTANCE;
    }

    public ListActionBinder(ListComponentView listView) {
        super(1);
        this.listView = listView;
    }
}
