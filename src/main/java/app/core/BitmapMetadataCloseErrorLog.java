/*
 * Supplies the fixed message for an IOException raised while closing a bitmap metadata download
 * stream, returned only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class BitmapMetadataCloseErrorLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final BitmapMetadataCloseErrorLog instance = new BitmapMetadataCloseErrorLog();

    public BitmapMetadataCloseErrorLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "IOException during closing of bitmap metadata download stream.";
    }
}
