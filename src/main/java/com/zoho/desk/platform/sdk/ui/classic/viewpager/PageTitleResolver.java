/*
 * Turns a page position into the title text for that page. It looks up live view data by the
 * page's unique id and uses its data text. If that is missing, it falls back to the page's own
 * title, and then to a generated label.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PageTitleResolver extends Lambda implements Function1 {
    public final Function1 dataLookup;
    public final ArrayList<ZPlatformPageContentPatternData> pageData;

    public PageTitleResolver(ArrayList<ZPlatformPageContentPatternData> arrayList, Function1 function1) {
        super(1);
        this.pageData = arrayList;
        this.dataLookup = function1;
    }

    @Override
    public Object invoke(Object o) {
        // The position arrives boxed as a Number. A position outside pageData makes the get below
        // throw.
        int pos = ((Number) o).intValue();
        ZPlatformPageContentPatternData pageData = this.pageData.get(pos);
        ZPlatformViewData patternData = (ZPlatformViewData) this.dataLookup.invoke(pageData.getUniqueId());
        CharSequence data;
        ZPlatformViewData.DataValue dataValue;
        // The chain stops at the first null link: no view data, no data value, or no data text.
        // Only then is the static title used. Example: position 2 with no view data and no page
        // title yields "Page- 2".
        if (patternData == null || (dataValue = patternData.getDataValue()) == null || (data = dataValue.getData()) == null) {
            CharSequence pageTitle = pageData.getPageTitle();
            return pageTitle != null ? pageTitle : "Page- " + pos;
        }
        return data;
    }
}
