/*
 * Passes each emitted ZPListView to the list component's bindListView, as a one-argument Kotlin
 * function. What binding does is left entirely to the list component.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListViewBinder extends Lambda implements Function1 {

    public final ListComponentView listView;

    @Override
    public Object invoke(Object zpListView) {
        // The cast throws ClassCastException for any other type, and a null value is passed
        // through unchecked.
        ZPListView it = (ZPListView) zpListView;
        listView.bindListView(it);
        return Unit.INSTANCE;
    }

    public ListViewBinder(ListComponentView listView) {
        super(1);
        this.listView = listView;
    }
}
