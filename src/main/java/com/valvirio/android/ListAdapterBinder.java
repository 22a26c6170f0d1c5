/*
 * Two-step binder contract: createHolder wraps a view, then bindHolder fills that holder from a
 * ListItem.
 */
package com.valvirio.android;

import android.view.View;

public interface ListAdapterBinder {
    ListHolder createHolder(View view);

    void bindHolder(ListHolder holder, ListItem item);
}
