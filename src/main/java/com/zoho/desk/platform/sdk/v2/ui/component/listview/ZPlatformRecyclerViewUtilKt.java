/*
 * Chooses and installs the layout manager for a RecyclerView from its list and scroll styles. A
 * horizontal direction gives a horizontal linear layout, and any other direction gives a vertical
 * one. A grid layout type replaces it with a GridLayoutManager using the style's column count. An
 * overlap layout type keeps the linear manager and adds PatternSpacingDecoration. Both managers
 * refuse to scroll when the scroll style disables scrolling.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

public final class ZPlatformRecyclerViewUtilKt {
    public static final void setupRecyclerLayout(RecyclerView recyclerView, ZPlatformUIProto.ZPListStyle listStyle, ZPlatformUIProto.ZPScrollStyle scrollStyle) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(listStyle, "listStyle");
        Intrinsics.checkNotNullParameter(scrollStyle, "scrollStyle");
        // 0 and 1 are LinearLayoutManager's horizontal and vertical orientations; the layout is
        // never reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), scrollStyle.getDirection() == ZPlatformUIProto.ZPDirection.horizontal ? 0 : 1, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Scrolling in a direction is allowed only if the style enables it and the
                // manager's orientation supports that direction.
                return scrollStyle.getIsScrollEnabled() && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return scrollStyle.getIsScrollEnabled() && super.canScrollVertically();
            }
        };
        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType = listStyle.getLayoutType();
        if (layoutType == ZPlatformUIProto.ZPListStyle.ZPListLayoutType.grid) {
            // The column count is cast to int. This grid is always vertical, whatever the scroll
            // direction. GridLayoutManager throws if the span count is below 1.
            layoutManager = new GridLayoutManager(recyclerView.getContext(), (int) ZPlatformUtilKt.numberOrZero(Float.valueOf(listStyle.getGridColumnCount())).floatValue()) {
                @Override
                public boolean canScrollHorizontally() {
                    return scrollStyle.getIsScrollEnabled() && super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    return scrollStyle.getIsScrollEnabled() && super.canScrollVertically();
                }
            };
        } else if (layoutType == ZPlatformUIProto.ZPListStyle.ZPListLayoutType.overlap) {
            // Overlap uses the linear manager chosen above, with the negative-offset decoration
            // added.
            recyclerView.addItemDecoration(new PatternSpacingDecoration());
        }
        recyclerView.setLayoutManager(layoutManager);
    }
}
