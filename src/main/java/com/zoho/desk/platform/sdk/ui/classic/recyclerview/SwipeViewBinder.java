/*
 * Builds one clickable text view per left-swipe or right-swipe action of a segment inside the
 * given container, and hands the clicked action to the caller's onClick callback. bindActions
 * filters the segment's actions, creates and pads the views, and wires each view's click to
 * onActionClick, which calls the callback.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSegment;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwipeViewBinder {

    public static final void bindActions(ViewGroup viewGroup, ZPSegment segmentData, Function1<? super ZPAction, Unit> function1) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(segmentData, "segmentData");
        Intrinsics.checkNotNullParameter(function1, "onClick");
        
        // Clearing first means rebinding replaces the old buttons rather than adding to them:
        // binding twice with two swipe actions leaves two views, not four.
        viewGroup.removeAllViews();
        Iterable actionsList = segmentData.getActionsList();
        if (actionsList != null) {
            Collection destination = new ArrayList();
            for (Object item : actionsList) {
                ZPAction action = (ZPAction) item;
                // Only leftSwipe and rightSwipe actions pass, so a segment with no swipe actions
                // leaves the container empty.
                if (action.getUiActionType() != ZPAction.ZPActionType.leftSwipe && action.getUiActionType() != ZPAction.ZPActionType.rightSwipe) {
                    continue;
                }
                destination.add(item);
            }
            ArrayList<ZPAction> swipeActions = (ArrayList<ZPAction>) destination;

            Context context = viewGroup.getContext();

            // Converted once from 8dp to pixels for the device density, then used on all four
            // sides of every view.
            int paddingPx = (int)ZPlatformUtilKt.dpToPx(8F, context);

            for (ZPAction action : swipeActions) {
                TextView textView = new TextView(viewGroup.getContext());
                String actionKey = action.getActionKey();
                Intrinsics.checkNotNullExpressionValue(actionKey, "action.actionKey");
                // The label is the action key in upper case, so a key such as "delete" is shown as
                // "DELETE".
                String actionKeyUpper = actionKey.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(actionKeyUpper, "this as java.lang.String).toUpperCase()");
                textView.setText(actionKeyUpper);

                textView.setPaddingRelative(
                        paddingPx,
                        paddingPx,
                        paddingPx,
                        paddingPx
                );

                // The lambda captures this iteration's action, so each view reports its own action
                // when tapped.
                textView.setOnClickListener(view -> onActionClick(function1, action, view));
                viewGroup.addView(textView);
            }
        }
    }

    /**
     * The clicked view is ignored, and only the captured action reaches the callback.
     */
    public static final void onActionClick(Function1<? super ZPAction, Unit> function1, ZPAction action, View view) {
        Intrinsics.checkNotNullParameter(function1, "$onClick");
        Intrinsics.checkNotNullExpressionValue(action, "action");
        function1.invoke(action);
    }
}
