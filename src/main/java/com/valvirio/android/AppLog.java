/*
 * Static logging helpers built on one pattern: each entry point shortens the tag with truncateTag
 * and checks it with isLoggable. A level passes when the shared, mutable minLevel is at or below
 * it, or else when Android's Log.isLoggable allows that tag.
 */
package com.valvirio.android;

import android.os.Build;
import android.util.Log;

public abstract class AppLog {

    /**
     * Global threshold read by every isLoggable call; with the default DEBUG (3), WARN (5) and
     * ERROR (6) also pass the first test because their levels are higher.
     */
    public static int minLevel = Log.DEBUG;

    public static void debug(String tag, String message) {
        String safeTag = truncateTag(tag);
        isLoggable(safeTag, Log.DEBUG);
    }
    public static void error(String tag, String message) {
        String safeTag = truncateTag(tag);
        isLoggable(safeTag, Log.ERROR);
    }
    public static void warn(String tag, String message) {
        String safeTag = truncateTag(tag);
        isLoggable(safeTag, Log.WARN);
    }
    public static boolean isDebugEnabled(String tag) {
        return isLoggable(truncateTag(tag), Log.DEBUG);
    }

    public static boolean isLoggable(String tag, int level) {
        // Short-circuits, so the platform check runs only when minLevel is above the level asked
        // for, e.g. minLevel ERROR (6) with level DEBUG (3).
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    // Tags longer than 23 characters are cut to that length before API 24.
    public static String truncateTag(String tag) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N && 23 < tag.length() ?
                tag.substring(0, 23) :
                tag;
    }

}
