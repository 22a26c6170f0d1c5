/*
 * Passes each content pattern data in a list, in order, to the MapPatternAdapter of its owning
 * MapContainerView.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentsCallback extends Lambda<Unit> implements Function1<List<? extends ZPlatformContentPatternData>, Unit> {
    public final MapContainerView owner;

    public ContentsCallback(MapContainerView mapContainerView) {
        super(1);
        this.owner = mapContainerView;
    }

    @Override
    public Unit invoke(List<? extends ZPlatformContentPatternData> list) {
        Intrinsics.checkNotNullParameter(list, "input");
        MapContainerView mapContainerView = this.owner;
        // Throws NullPointerException when owner is null, before any element is handled.
        mapContainerView.getClass();
        for (ZPlatformContentPatternData zPlatformContentPatternData : list) {
            // The adapter is read again for each element, and an element is skipped while the
            // adapter is null.
            MapPatternAdapter mapPatternAdapter = mapContainerView.adapter;
            if (mapPatternAdapter != null) {
                mapPatternAdapter.addPattern(zPlatformContentPatternData);
            }
        }
        return Unit.INSTANCE;
    }
}
