/*
 * Shows or hides a list component from an emitted Boolean. True gives VISIBLE, false gives GONE,
 * so a hidden list takes no layout space.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListVisibilityBinder extends Lambda implements Function1 {

    public final ListComponentView listView;

    @Override
    public Object invoke(Object visibility) {
        // A null emission throws NullPointerException on unboxing rather than hiding the list.
        boolean booleanValue = ((Boolean) visibility).booleanValue();
        listView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public ListVisibilityBinder(ListComponentView listView) {
        super(1);
        this.listView = listView;
    }
}
