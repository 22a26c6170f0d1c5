/*
 * Stand-in for the Lokalise SDK's LokaliseContextWrapper (not served by any registry): wraps a
 * context for over-the-air strings; with no Lokalise bundle here, the wrapper reads the app's own
 * resources.
 */
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;

public final class LokaliseContextWrapper extends ContextWrapper {
    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context context) {
        return new LokaliseContextWrapper(context);
    }
}
