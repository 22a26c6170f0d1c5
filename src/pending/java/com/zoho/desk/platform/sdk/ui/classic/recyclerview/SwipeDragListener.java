/*
 * Records each layout's reported swipe state under its key in a shared tracker. While the tracker
 * is enabled, it keeps at most one layout open: when more than one key is in state 2 or 3, the
 * reporting key and layout stay and all others are reset and collapsed.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;

public final class SwipeDragListener implements SwipeLayout.SwipeStateListener {
    public final SwipeStateTracker tracker;
    public final String key;
    public final SwipeLayout swipeLayout;

    public SwipeDragListener(SwipeStateTracker swipeStateTracker, String str, SwipeLayout swipeLayout) {
        this.tracker = swipeStateTracker;
        this.key = str;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onSwipeStateChanged(int state) {
        // The state is stored before the enabled check, so states are tracked even while
        // collapsing is off.
        this.tracker.states.put(this.key, Integer.valueOf(state));

        if (this.tracker.enabled) {
            final SwipeStateTracker swipeStateTracker = this.tracker;
            final String str = this.key;
            final SwipeLayout swipeLayout = this.swipeLayout;

            // The count and reset run under the tracker's lock, so listeners sharing one tracker
            // perform them one at a time.
            synchronized (swipeStateTracker.lock) {
                Collection values = swipeStateTracker.states.values();
                Iterable iterable = values;

                int openDirectionCount = 0;
                for (Object any : iterable) {
                    int i = ((Number) any).intValue();

                    boolean match;

                    // For example, with states {a:2, b:3, c:0} the count is 2, which triggers the
                    // reset.
                    match = (
                            i == 2
                    ) || (i == 3);
                    if (match) openDirectionCount++;
                }
                // More than one layout in state 2 or 3: reset every other key to 0 and collapse the other layouts
                if (openDirectionCount > 1) {
                    for (Map.Entry<String, Integer> entry : swipeStateTracker.states.entrySet()) {
                        // Only the reporting key keeps its state: if "a" reported 3, the map
                        // becomes {a:3, b:0, c:0}.
                        if (!Intrinsics.areEqual(entry.getKey(), str)) entry.setValue(0);
                    }

                    Collection collection = swipeStateTracker.layouts.values();
                    for (Object any : collection) {
                        SwipeLayout layout = (SwipeLayout) any;
                        // Every layout registered in the tracker other than the reporting one is
                        // collapsed, including layouts that are already closed.
                        if (!Intrinsics.areEqual(layout, swipeLayout)) layout.setCollapsed(true);
                    }
                }
            }
        }
    }
}
