/*
 * Declares a single method that takes a Uri and returns a Cursor.
 */
package com.valvirio.android;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor query(Uri uri);
}
