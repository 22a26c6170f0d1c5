/*
 * Builds one vertical segment container for each entry in a PatternAdapter's dataList, appends it
 * to the given content view group, and binds it through a new PatternHolder. The adapter supplies
 * the order and the data. Its holders gain one entry per item, keyed by the item's unique id, and
 * its bindHolder binds each holder with the item's zero-based position.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentChildBinder extends Lambda<Unit> implements Function1<ViewGroup, Unit> {
    public final PatternAdapter state;

    public ContentChildBinder(final PatternAdapter state) {
        super(1);
        this.state = state;
    }

    @Override
    public Unit invoke(ViewGroup contentChild) {
        Intrinsics.checkNotNullParameter(contentChild, "contentChild");
        ViewGroup parent = contentChild;
        int index = 0;
        for (Object item : state.dataList) {
            int nextIndex = index + 1;
            // The index can only go negative if counting past Integer.MAX_VALUE wrapped around,
            // and the Kotlin helper then throws instead of binding with a bad position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ZPlatformContentPatternData contentData = (ZPlatformContentPatternData) item;
            MinHeightLinearLayout segmentContainer =
                    SegmentViews.createSegmentContainer(state.parent.getContext());
            parent.addView(segmentContainer);
            final PatternAdapter.PatternHolder patternHolder =
                    state.new PatternHolder(segmentContainer);
            // The holder is registered under the item's unique id before bindHolder runs, and the
            // position passes along with it, so the third entry binds with index 2.
            state.holders.put(contentData.getUniqueId(), patternHolder);
            state.bindHolder(
                    patternHolder,
                    index,
                    contentData);
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
