/*
 * Item decoration for the overlap list layout. It pulls each item after the first back over its
 * predecessor by a negative start-side offset. The offset comes from the width of the pattern that
 * the item's view type selects. Items with no adapter position, items with no matching pattern,
 * and patterns without a positive width keep zero offsets.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.DensityUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;

public final class PatternSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // getChildAdapterPosition gives -1 for views no longer in the adapter. Requiring a value
        // above 0 skips both those views and the first item.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition > 0) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Widths come only from a PatternListAdapter. With any other adapter every offset
            // stays zero.
            boolean isPatternAdapter = adapter instanceof PatternListAdapter;
            Number width = null;
            PatternListAdapter patternListAdapter;
            if (isPatternAdapter) {
                patternListAdapter = (PatternListAdapter) adapter;
            } else {
                patternListAdapter = null;
            }
            if (patternListAdapter != null) {
                // The row's pattern is the one its view type indexes.
                int viewType = patternListAdapter.getItemViewType(childAdapterPosition);
                // A view type outside the pattern list yields no pattern and therefore no offset.
                ZPlatformUIProto.ZPItem itemByKey = viewType >= 0 && viewType < patternListAdapter.getPatterns().size() ? patternListAdapter.getPatterns().get(viewType) : null;
                if (itemByKey != null) {
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = itemByKey.getItemSizeAttribute();
                    if (itemSizeAttribute != null) {
                        ZPlatformUIProto.ZPSize widthSize = itemSizeAttribute.getWidth();
                        if (widthSize != null) {
                            Number widthValue = widthSize.getValue();
                            // A width of zero or less leaves width null, so no offset is set.
                            if (widthValue.floatValue() > 0.0F) {
                                width = widthValue;
                            }
                            if (width != null) {
                                float floatValue = width.floatValue();
                                Intrinsics.checkNotNullParameter(parent, "<this>");
                                // Negative offsets make neighbouring items overlap, on the side matching the layout direction.
                                if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL) {
                                    // Example: if the width converts to 80 px, 80 / 2.5 = 32, cast
                                    // to int and negated gives an offset of -32. In right-to-left
                                    // layouts the overlap goes on the right side.
                                    outRect.right = (int) (DensityUtilsKt.toPixels(view, "view.context", floatValue) / 2.5) * -1;
                                } else {
                                    // In left-to-right layouts the same negative offset goes on
                                    // the left, so each item slides under or over the one before
                                    // it.
                                    outRect.left = (int) (DensityUtilsKt.toPixels(view, "view.context", floatValue) / 2.5) * -1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
