/*
 * Places a map container view into a parent and fills it with the item's map data. The screen's
 * onResult function is asked for a view for the item, and only a MapContainerView result is used.
 * A null screen, a missing function or any other view type means nothing happens. The container is
 * bound to the item's navigation tag with a callback that reloads it under the same record id,
 * then loaded once with the current view data and added to the parent.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapAccessoryAttacher {
    public static final void attachView(
        @NotNull ZPlatformUIProto.ZPItem item,
        @NotNull ViewGroup parent,
        @NotNull String recordId,
        @NotNull Function1<? super String, ZPlatformViewData> uiData,
        @androidx.annotation.Nullable ClassicScreen classicScreen
    ) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(uiData, "uiData");

        // The provider is invoked with the item and a null second argument.
        Function2 viewProvider = classicScreen != null ? classicScreen.onResult : null;
        View mapView = viewProvider != null ? (View) viewProvider.invoke(item, null) : null;
        MapContainerView mapContainer = mapView instanceof MapContainerView ? (MapContainerView) mapView : null;
        if (mapContainer == null) return;

        // The data may be null here; it is passed to loadMapData as it is.
        ZPlatformViewData data = uiData.invoke(item.getKey());

        ViewUtilsKt.bindNavigationTag(mapContainer, item.getKey(), classicScreen, recordId, new Function1<ZPlatformViewData, Unit>() {
            @Override
            public Unit invoke(ZPlatformViewData data) {
                mapContainer.loadMapData(data, recordId);
                return Unit.INSTANCE;
            } 
        });

        mapContainer.loadMapData(data, recordId);
        parent.addView(mapContainer);
    }
}
