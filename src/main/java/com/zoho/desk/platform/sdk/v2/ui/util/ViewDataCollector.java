/*
 * Records each item a segment binding produces and passes it on: invoke appends the view data to
 * the shared list, then forwards the key and data to prepareData.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.data.ZPViewData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewDataCollector extends Lambda implements Function2 {
    public final ArrayList<ZPViewData> viewDataList;
    public final Function2 prepareData;

    public ViewDataCollector(ArrayList<ZPViewData> viewDataList, Function2 prepareData) {
        super(2);
        this.viewDataList = viewDataList;
        this.prepareData = prepareData;
    }

    @Override
    public Object invoke(Object key, Object data) {
        String viewKey = (String) key;
        ZPViewData viewData = (ZPViewData) data;
        Intrinsics.checkNotNullParameter(viewKey, "key");
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        // The item is appended before forwarding, so the list already holds it when prepareData
        // runs.
        this.viewDataList.add(viewData);
        this.prepareData.invoke(viewKey, viewData);
        return Unit.INSTANCE;
    }
}
