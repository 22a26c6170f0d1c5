/*
 * Unpacks a navigation Bundle into the screen, segment type, segment, item key and nested
 * arguments that a screen needs. The screen is looked up through the ScreenManager by the id
 * string stored in the bundle. The segment is then chosen from that screen's segments by the
 * bundle's segment type. A null bundle leaves every derived field null. The title is computed
 * lazily on first read by handing the screen, the segment type and ScreenLoaderPatternSelector to
 * SegmentUtilsKt.letBoth.
 */
package com.zoho.desk.platform.sdk.provider;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentUtilsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ScreenArguments {

    /**
     * Starts false and is not changed in this class.
     */
    public boolean isLoaded;

    public final ScreenManager appDataProvider;
    public final ZPlatformUIProto.ZPScreen screen;
    public final ZPlatformUIProtoConstants.ZPSegmentType segmentType;
    public final ZPlatformUIProto.ZPSegment segment;
    public final String itemKey;
    public final Bundle arguments;
    public final Lazy title;

    public ScreenArguments(ScreenManager appDataProvider, Bundle bundle) {
        Intrinsics.checkNotNullParameter(appDataProvider, "appDataProvider");
        this.appDataProvider = appDataProvider;
        String screenRUid = bundle != null ? bundle.getString("Z_PLATFORM_SCREEN_R_UID") : null;
        this.screen = screenRUid != null ? appDataProvider.findScreenByRUid(screenRUid) : null;
        String segmentTypeName = bundle != null ? bundle.getString("Z_PLATFORM_SCREEN_SEGMENT_TYPE") : null;
        // valueOf throws IllegalArgumentException when the stored name matches no ZPSegmentType
        // constant.
        this.segmentType = segmentTypeName != null ? ZPlatformUIProtoConstants.ZPSegmentType.valueOf(segmentTypeName) : null;
        List<ZPlatformUIProto.ZPSegment> segmentsList;
        // The segment is null when the screen was not found or has no segment list, and
        // findSegment is not called then.
        ZPlatformUIProto.ZPSegment foundSegment = (this.screen == null || (segmentsList = this.screen.getSegmentsList()) == null) ? null : SegmentUtilsKt.findSegment(segmentsList, this.segmentType);
        this.segment = foundSegment;
        this.itemKey = bundle != null ? bundle.getString("Z_PLATFORM_ITEM_KEY") : null;
        this.arguments = bundle != null ? bundle.getBundle("Z_PLATFORM_ARGUMENTS") : null;

        final class SegmentTitleProvider extends Lambda<String> implements Function0<String> {
            @Override
            public String invoke() {
                ScreenArguments screenArguments = ScreenArguments.this;
                return (String) SegmentUtilsKt.letBoth(screenArguments.screen, screenArguments.segmentType, ScreenLoaderPatternSelector.instance);
            }

            public SegmentTitleProvider() {
                super(0);
            }
        }
        // Nothing runs until the title's value is first read. The default Kotlin lazy is
        // synchronized, so the provider runs at most once.
        this.title = LazyKt.lazy(new SegmentTitleProvider());
    }
}
