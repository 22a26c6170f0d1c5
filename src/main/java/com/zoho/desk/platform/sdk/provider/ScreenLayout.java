/*
 * Reads a ZPScreen once, in the constructor, and stores its segments by type together with its
 * drawer and loader settings as final fields. Each segment comes from SegmentUtilsKt.findSegment
 * over the screen's segment list, and the null checks below treat an absent segment as null. A
 * second set of fields refers to the same screen and segment objects under other names. Only
 * isDirty and loading can change after construction; both start false and are not set here.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentUtilsKt;

import java.util.List;

public final class ScreenLayout {

    public final ZPlatformUIProto.ZPScreen screen;
    public final ZPlatformUIProto.ZPSegment topNavigationBar;
    public final ZPlatformUIProto.ZPSegment collapsingHeader;
    public final ZPlatformUIProto.ZPSegment floatingHeader;
    public final ZPlatformUIProto.ZPSegment container;
    public final ZPlatformUIProto.ZPSegment listItem;
    public final ZPlatformUIProto.ZPSegment bottomNavigationBar;
    /**
     * True when the screen has a collapsing header, a floating header, or both.
     */
    public final boolean hasCollapsibleHeader;
    public final boolean hasDrawer;
    /**
     * Holds one of two Android Gravity values chosen from the screen's alignment.
     */
    public final int drawerGravity;
    public final String initialLoaderPattern;

    public boolean isDirty;

    /** The same screen and segments under the names the v2 screen fragment reads. */
    public final ZPlatformUIProto.ZPScreen zpScreen;
    public final ZPlatformUIProto.ZPSegment topNavigationSegment;
    public final ZPlatformUIProto.ZPSegment collapsingHeaderSegment;
    public final ZPlatformUIProto.ZPSegment floatingHeaderSegment;
    public final ZPlatformUIProto.ZPSegment containerSegment;
    public final ZPlatformUIProto.ZPSegment listSegment;
    public final ZPlatformUIProto.ZPSegment bottomNavigationSegment;
    /** Set while the initial loader shows; the first load result or LOAD state clears it. */
    public boolean loading;

    public ScreenLayout(ZPlatformUIProto.ZPScreen zpScreen) {
        Intrinsics.checkNotNullParameter(zpScreen, "zpScreen");
        this.screen = zpScreen;
        List topSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(topSegments, "zpScreen.segmentsList");
        this.topNavigationBar = SegmentUtilsKt.findSegment(topSegments, ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        List collapsingSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(collapsingSegments, "zpScreen.segmentsList");
        this.collapsingHeader = SegmentUtilsKt.findSegment(collapsingSegments, ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader);
        List floatingSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(floatingSegments, "zpScreen.segmentsList");
        this.floatingHeader = SegmentUtilsKt.findSegment(floatingSegments, ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader);
        List containerSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(containerSegments, "zpScreen.segmentsList");
        this.container = SegmentUtilsKt.findSegment(containerSegments, ZPlatformUIProtoConstants.ZPSegmentType.container);
        List listItemSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(listItemSegments, "zpScreen.segmentsList");
        this.listItem = SegmentUtilsKt.findSegment(listItemSegments, ZPlatformUIProtoConstants.ZPSegmentType.listItem);
        List searchSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(searchSegments, "zpScreen.segmentsList");
        SegmentUtilsKt.findSegment(searchSegments, ZPlatformUIProtoConstants.ZPSegmentType.search);
        List bottomSegments = zpScreen.getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(bottomSegments, "zpScreen.segmentsList");
        this.bottomNavigationBar = SegmentUtilsKt.findSegment(bottomSegments, ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar);
        this.hasCollapsibleHeader = this.collapsingHeader != null || this.floatingHeader != null;
        String destinationId = zpScreen.getConfiguration().getDrawer().getDestinationId();
        Intrinsics.checkNotNullExpressionValue(destinationId, "drawerConfig.destinationId");
        // An empty drawer destination id means no drawer: "" gives false, and any non-empty id
        // gives true.
        this.hasDrawer = destinationId.length() > 0;
        // Gravity.END for right alignment, otherwise Gravity.START
        this.drawerGravity = zpScreen.getConfiguration().getGravity() == ZPlatformUIProto.ZPAlignment.right ? 8388613 : 8388611;
        String initialLoaderPattern = zpScreen.getConfiguration().getInitialLoaderPattern();
        String pattern = initialLoaderPattern;
        // An empty pattern is stored as null, so readers only need a null check; for example ""
        // becomes null while a non-empty pattern is kept as is.
        this.initialLoaderPattern = (pattern.length() > 0 ? 1 : 0) != 0 ? pattern : null;
        this.zpScreen = zpScreen;
        // These assignments share the same instances as the fields above rather than copying them.
        this.topNavigationSegment = this.topNavigationBar;
        this.collapsingHeaderSegment = this.collapsingHeader;
        this.floatingHeaderSegment = this.floatingHeader;
        this.containerSegment = this.container;
        this.listSegment = this.listItem;
        this.bottomNavigationSegment = this.bottomNavigationBar;
    }
}
