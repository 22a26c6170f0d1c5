/*
 * Binds one piece of view data to a list item view under the key captured at construction.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewDataCallback extends Lambda implements Function1 {

    public final AbstractListItemView adapter;

    public final String key;

    public ViewDataCallback(AbstractListItemView adapter, String key) {
        super(1);
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public Object invoke(Object object) {
        ZPlatformViewData obj = (ZPlatformViewData) object;
        // The value is cast without a null check, so null reaches bindData as is, and any other
        // type throws ClassCastException.
        adapter.bindData(obj, key);
        return Unit.INSTANCE;
    }
}
