/*
 * Picks the ZPItem to draw for a headless fragment and generates its view. invoke reads the
 * fragment's headless UI data and finds the included pattern whose key matches itemKey within that
 * data's segment. It narrows the pattern to one of its included items when the headless data names
 * a different item key. The chosen item, the container wrapper, the received prepareData function
 * and the fragment's component data then go to ViewGenerator.generate.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenArguments;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerator;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PatternItemResolver extends Lambda implements Function1 {
    public final ZPlatformFragment fragment;
    public final String itemKey;

    public PatternItemResolver(ZPlatformFragment fragment, String itemKey) {
        super(1);
        this.fragment = fragment;
        this.itemKey = itemKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object prepareDataObject) {
        Function2 prepareData = (Function2) prepareDataObject;
        Intrinsics.checkNotNullParameter(prepareData, "prepareData");
        ScreenArguments headlessUIData = this.fragment.getHeadlessUIData();
        String key = this.itemKey;
        // result stays null, and no view is generated, when the headless segment is null or no
        // included pattern matches itemKey; the call still returns Unit.
        ZPlatformUIProto.ZPItem result = null;
        ZPlatformUIProto.ZPSegment segment = headlessUIData.segment;
        if (segment != null) {
            ZPlatformUIProto.ZPItem pattern = ItemViewFactory.findIncludedPatternByKey(segment, headlessUIData.appDataProvider, key);
            if (pattern != null) {
                String headlessItemKey = headlessUIData.itemKey;
                // Take a pattern keyed "header" and a headlessItemKey of "title": with included
                // items "icon" and "title", the "title" item is used; if no item is keyed "title",
                // the pattern itself is used; a null headlessItemKey, or one equal to "header",
                // also selects the pattern.
                if (headlessItemKey != null) {
                    if (!Intrinsics.areEqual(pattern.getKey(), headlessItemKey)) {
                        Iterable items = ItemViewFactory.getIncludedItems(pattern, headlessUIData.appDataProvider);
                        Intrinsics.checkNotNullExpressionValue(items, "pattern.checkAndGetItemList(appDataProvider)");
                        Intrinsics.checkNotNullParameter(items, "<this>");
                        Intrinsics.checkNotNullParameter(headlessItemKey, "itemKey");
                        // Only the first item whose key matches is taken, so any later item with
                        // the same key is ignored.
                        for (Object item : items) {
                            if (Intrinsics.areEqual(((ZPlatformUIProto.ZPItem) item).getKey(), headlessItemKey)) {
                                result = (ZPlatformUIProto.ZPItem) item;
                                break;
                            }
                        }
                    } else {
                        result = pattern;
                    }
                    if (result == null) {
                        result = pattern;
                    }
                } else {
                    result = pattern;
                }
            }
        }
        if (result != null) {
            ZPlatformFragment fragment = this.fragment;
            ViewGenerator.generate(new ViewGenerationData(fragment.getContainerWrapper(), result, prepareData, fragment.getComponentData()));
        }
        return Unit.INSTANCE;
    }
}
