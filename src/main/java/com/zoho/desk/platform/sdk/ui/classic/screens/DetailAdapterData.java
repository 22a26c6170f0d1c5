/*
 * Immutable holder of what renderContainer needs to fill a detail container. It holds a callback
 * that turns default item view data into the data to show, a callback for a rendered layout, and
 * the screen that supplies app data and listeners. All three are checked non-null at construction,
 * and the class compares, hashes and prints as a value over them.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailAdapterData {
    /**
     * Given the header content data and the default view data of the included item, returns the
     * list that DetailItemLookup searches by key.
     */
    public final Function2 detailItemsProvider;
    public final Function1 layoutRenderedListener;
    public final ClassicScreen componentListener;

    public DetailAdapterData(Function2<? super ZPlatformContentPatternData, ? super ArrayList<ZPlatformViewData>, ? extends ArrayList<ZPlatformViewData>> getDetailItems, Function1<? super View, Unit> onLayoutRendered, ClassicScreen componentListener) {
        Intrinsics.checkNotNullParameter(getDetailItems, "getDetailItems");
        Intrinsics.checkNotNullParameter(onLayoutRendered, "onLayoutRendered");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        this.detailItemsProvider = getDetailItems;
        this.layoutRenderedListener = onLayoutRendered;
        this.componentListener = componentListener;
    }

    /**
     * Two instances are equal only when all three fields are equal under their own equals, checked
     * in field order and stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailAdapterData)) {
            return false;
        }
        DetailAdapterData detailAdapterData = (DetailAdapterData) other;
        if (!Intrinsics.areEqual(this.detailItemsProvider, detailAdapterData.detailItemsProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layoutRenderedListener, detailAdapterData.layoutRenderedListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.componentListener, detailAdapterData.componentListener)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the field hashes with multiplier 31; for hashes 1, 2 and 3 it gives (1*31+2)*31+3 =
     * 1026, and large values wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        return (((this.detailItemsProvider.hashCode() * 31) + this.layoutRenderedListener.hashCode()) * 31) + this.componentListener.hashCode();
    }

    @Override
    public String toString() {
        // Labels fields by their constructor parameter names, e.g.
        // DetailAdapterData(getDetailItems=..., onLayoutRendered=..., componentListener=...).
        return StringBuilderFactory.create("DetailAdapterData(getDetailItems=").append(this.detailItemsProvider).append(", onLayoutRendered=").append(this.layoutRenderedListener).append(", componentListener=").append(this.componentListener).append(')').toString();
    }
}
