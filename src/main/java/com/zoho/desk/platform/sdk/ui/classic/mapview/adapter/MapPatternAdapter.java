/*
 * Feeds content pattern records into a PatternMapView and later takes their map objects off again.
 * addPattern stores the record in patterns and picks the template item for its pattern key. It
 * then has the data bridge bind the record into view data and asks ItemViewFactory to build the
 * included item on the map, using the record's unique id as the record id. removePattern undoes
 * this by finding the marker and the polyline, live or still pending, whose snippet, tag or key
 * equals that unique id.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview.adapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.zoho.desk.platform.binder.core.ZPlatformMapDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PatternMapView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapPatternAdapter {
    public final PatternMapView mapView;
    public final ZPlatformUIProto.ZPItem item;
    public final ZPlatformMapDataBridge dataBridge;
    public final ClassicScreen listener;
    /**
     * Records in the order they were added; removePattern drops a record by equality.
     */
    public ArrayList<ZPlatformContentPatternData> patterns;

    public MapPatternAdapter(
        @NotNull PatternMapView mapView,
        @NotNull ZPlatformUIProto.ZPItem item,
        @NotNull ZPlatformMapDataBridge zPlatformMapDataBridge,
        @NotNull ClassicScreen componentListener
    ) {
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(zPlatformMapDataBridge, "zPlatformMapDataBridge");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");

        this.mapView = mapView;
        this.item = item;
        this.dataBridge = zPlatformMapDataBridge;
        this.listener = componentListener;
        this.patterns = new ArrayList<>();
    }

    /**
     * The record is stored first, so it stays in patterns even when no view is created for it.
     */
    public final void addPattern(@NotNull ZPlatformContentPatternData data) {        
        Intrinsics.checkNotNullParameter(data, "data");

        patterns.add(data);
        
        // A null result means no item view is built, but the record is still bound below.
        ZPlatformUIProto.ZPItem itemRecord = ItemViewFactory
            .findIncludedItemByKey(item,
                listener.appDataProvider,
                data.getPatternKey()
            );

        // The pattern's root item is the child matching the pattern key, else the first child
        String patternKey = data.getPatternKey();
        // With children keyed "a" and "b", pattern key "b" picks "b", while key "c" or a null key
        // falls back to "a". With no children there is no template and nothing is bound.
        ZPlatformViewData patternViewData = null;
        if (patternKey != null) {
            ZPlatformUIProto.ZPItem patternItem = null;
            for (ZPlatformUIProto.ZPItem child : item.getItemsList()) {
                if (Intrinsics.areEqual(child.getKey(), patternKey)) {
                    patternItem = child;
                    break;
                }
            }
            patternViewData = patternItem != null ? ItemViewFactory.toViewData(patternItem) : null;
        }
        if (patternViewData == null) {
            ZPlatformUIProto.ZPItem firstItem = CollectionsKt.getOrNull(item.getItemsList(), 0);
            patternViewData = firstItem != null ? ItemViewFactory.toViewData(firstItem) : null;
        }

        ZPlatformContentPatternData mainData = data;

        ArrayList<ZPlatformViewData> bindItems = null;
        if (patternViewData != null) {
            ArrayList<ZPlatformViewData> viewData = new ArrayList<>();
            viewData.add(patternViewData);
            // The bridge gets a one-element list holding the template's view data. Without a
            // template bindItems stays null and the lookup answers null for every key.
            bindItems = dataBridge.bindItems(mainData, viewData);
        }

        if (itemRecord != null) {
            // The unique id goes in as the record id, which removePattern later matches against
            // marker snippets and polyline tags.
            ItemViewFactory.addItemViewByType(
                    itemRecord,
                    mapView,
                    mainData.getUniqueId(),
                    new ViewDataLookup(
                        bindItems
                    ),
                    listener);
            }
    }

    public final void removePattern(@NotNull ZPlatformContentPatternData data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // Only the first equal record is removed from the list.
        patterns.remove(data);

        String uniqueId = data.getUniqueId();

        // Markers carry the record id in their snippet
        Marker marker = null;
        // Only the first live marker with this snippet is removed. It is taken off the map and
        // then dropped from markers after the loop, so the list is not changed while it is
        // iterated.
        for (Marker candidate : mapView.markers) {
            if (Intrinsics.areEqual(candidate.getSnippet(), uniqueId)) {
                marker = candidate;
                break;
            }
        }
        if (marker != null) {
            marker.remove();
            mapView.markers.remove(marker);
        } else {
            // Pending options are searched only when no live marker matched. In each key's list,
            // the first options with this snippet are removed.
            for (Map.Entry<String, List<MarkerOptions>> entry : mapView.pendingMarkers.entrySet()) {
                MarkerOptions options = null;
                for (MarkerOptions candidate : entry.getValue()) {
                    if (Intrinsics.areEqual(candidate.getSnippet(), uniqueId)) {
                        options = candidate;
                        break;
                    }
                }
                if (options != null) {
                    entry.getValue().remove(options);
                }
            }
        }

        // Polylines carry the record id in their tag
        Polyline polyline = null;
        // Polylines follow the same order: a live polyline tagged with the id is removed from the
        // map and from the list; otherwise the id's pending entry is removed.
        for (Polyline candidate : mapView.polylines) {
            if (Intrinsics.areEqual(candidate.getTag(), uniqueId)) {
                polyline = candidate;
                break;
            }
        }
        if (polyline != null) {
            polyline.remove();
            mapView.polylines.remove(polyline);
        } else {
            mapView.pendingPolylines.remove(uniqueId);
        }
    }
}
