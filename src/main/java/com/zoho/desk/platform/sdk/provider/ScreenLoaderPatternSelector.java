/*
 * A shared two-argument function that returns a screen's initial loader pattern only for listItem
 * and container segments, and only when that pattern is non-empty. For every other segment type,
 * or for an empty pattern, it returns null. ScreenArguments uses the single instance to compute
 * its lazy title.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPScreen;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function2;

public final class ScreenLoaderPatternSelector extends Lambda<String> implements Function2<ZPScreen, ZPlatformUIProtoConstants.ZPSegmentType, String> {
    public static final ScreenLoaderPatternSelector instance = new ScreenLoaderPatternSelector();

    public ScreenLoaderPatternSelector() {
        super(2);
    }

    @Override
    public String invoke(ZPScreen screen, ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        // Both arguments must be non-null; a null argument throws before the configuration is
        // read.
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        String initialLoaderPattern = screen.getConfiguration().getInitialLoaderPattern();
        // only list items and containers show the initial loader
        if (segmentType == ZPlatformUIProtoConstants.ZPSegmentType.listItem || segmentType == ZPlatformUIProtoConstants.ZPSegmentType.container) {
            String it = initialLoaderPattern;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // An empty pattern falls through to null, the same as for other segment types.
            if ((it.length() > 0 ? 1 : 0) != 0) {
                return initialLoaderPattern;
            }
        }
        return null;
    }
}
