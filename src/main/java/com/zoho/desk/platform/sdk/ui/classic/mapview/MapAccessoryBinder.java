/*
 * Turns one map accessory item into a Google Maps marker or polyline on a PatternMapView.
 * addAccessory reads the accessory type from the item's style and asks uiData for the item's view
 * data by its key. It then turns that data's image and coordinates into MarkerOptions or
 * PolylineOptions and hands them to the map view. Markers are registered under the item key with
 * the record id in the snippet, and polylines are registered under the record id;
 * MapPatternAdapter.removePattern later finds both again through that id. Nothing is drawn when
 * the type, the view data, a PatternMapView parent or usable coordinates are missing.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MapAccessoryBinder {
    /**
     * Only the line case reads screen, to reach the theme palettes for the line colour, and a null
     * screen is allowed there.
     */
    public static final void addAccessory(
        @NotNull ZPlatformUIProto.ZPItem item,
        @NotNull ViewGroup parent,
        @NotNull String recordId,
        @NotNull Function1<? super String, ZPlatformViewData> uiData,
        @androidx.annotation.Nullable ClassicScreen screen
    ) {
        // Kotlin null checks throw at once for a null item, parent, recordId or uiData; screen is
        // not checked.
        Intrinsics.checkNotNullParameter(item, "<this>");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(uiData, "uiData");

        ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapAccessoryType accessoryType = item
            .getStyle()
            .getMapAccessoryStyle()
            .getMapAccessoryType(); 

        if (accessoryType == null) {
            return;
        }
            
        // Only marker and line are handled; any other accessory type falls out of the switch and
        // adds nothing.
        switch (accessoryType) {
            case marker -> {
                // A null result from uiData for the item key ends the call with nothing drawn.
                ZPlatformViewData data = uiData.invoke(item.getKey());
                if (data == null) return;

                // The parent must be a PatternMapView, which holds the marker and polyline
                // collections; any other ViewGroup is ignored.
                if (parent instanceof PatternMapView) {
                    PatternMapView mapView = (PatternMapView) parent;
                    MarkerOptions markerOptions = new MarkerOptions();
                    // removePattern matches this snippet against a pattern's unique id to take the
                    // marker off the map again.
                    markerOptions.snippet(recordId);

                    ZPlatformViewData.ImageValue imageValue = data.getImageValue();
                    Drawable placeHolderIcon = imageValue != null ? imageValue.getPlaceHolderIcon() : null;
                    Bitmap bitmap;
                    // A placeholder icon wins over raw image data. It is drawn at its intrinsic
                    // size into an ARGB_8888 bitmap: a 48 by 48 icon gives a 48 by 48 bitmap, with
                    // the drawable's bounds set to cover the whole canvas.
                    if (placeHolderIcon != null) {
                        bitmap = Bitmap.createBitmap(placeHolderIcon.getIntrinsicWidth(),
                            placeHolderIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        placeHolderIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        placeHolderIcon.draw(canvas);
                    } else {
                        ZPlatformViewData.ImageValue rawImageValue = data.getImageValue();
                        Object rawData = rawImageValue != null ? rawImageValue.getRawData() : null;
                        // Raw data is used only when it already is a Bitmap. Any other object, or
                        // no image value at all, leaves the icon unset, so the map shows its
                        // default marker.
                        bitmap = rawData instanceof Bitmap ? (Bitmap) rawData : null;
                    }
                    if (bitmap != null) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }

                    // The marker is placed at the first coordinate only
                    ZPlatformViewData.MapComponentValue mapComponentValue = data.getMapComponentValue();
                    List<ZPlatformViewData.Coordinate> coordinates =
                        mapComponentValue != null ? mapComponentValue.getCoordinates() : null;
                    LatLng position = null;
                    // Only index 0 is tried. If it lacks a latitude or a longitude, later
                    // coordinates are not used and no marker is added: [(null, 10), (5, 6)] adds
                    // nothing.
                    if (coordinates != null && !coordinates.isEmpty()) {
                        ZPlatformViewData.Coordinate coordinate = coordinates.get(0);
                        if (coordinate.getLatitude() != null && coordinate.getLongitude() != null) {
                            position = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
                        }
                    }

                    if (position != null) {
                        markerOptions.position(position);
                        // Only the drag animation type makes the marker draggable; every other
                        // type keeps the default.
                        if (item.getAnimation().getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.drag) {
                            markerOptions.draggable(true);
                        }
                        // Markers are grouped by item key; the record id is kept in the snippet
                        String key = item.getKey();
                        // A null key skips the marker even though a position was found.
                        if (key != null) {
                            mapView.addMarker(markerOptions, key);
                        }
                    }
                } else {
                    return;
                }
            }
            case line -> {
                // Same lookup as the marker case: null view data or a parent that is not a
                // PatternMapView ends the call.
                ZPlatformViewData data = uiData.invoke(item.getKey());
                if (data == null) return;
                
                if (parent instanceof PatternMapView) {
                    PatternMapView mapView = (PatternMapView) parent;
                    ArrayList<LatLng> points = new ArrayList<>();
                    ZPlatformViewData.MapComponentValue mapComponentValue = data.getMapComponentValue();
                    List<ZPlatformViewData.Coordinate> coordinates =
                        mapComponentValue != null ? mapComponentValue.getCoordinates() : null;
                    if (coordinates != null) {
                        // Every coordinate with both values becomes a point, in list order, and
                        // incomplete ones are skipped. Three coordinates with the middle one
                        // missing its latitude give a two-point line.
                        for (ZPlatformViewData.Coordinate coordinate : coordinates) {
                            if (coordinate.getLatitude() != null && coordinate.getLongitude() != null) {
                                points.add(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
                            }
                        }
                    }

                    // With no usable points no polyline is added at all.
                    if (!points.isEmpty()) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(points);

                        PatternItem patternItem;
                        // The pattern list holds one item: a 20-pixel Dash for dash lines or a Dot
                        // for dot lines. Any other line type sets no pattern, so the polyline
                        // stays solid.
                        switch (item.getStyle().getMapAccessoryStyle().getMapLineType()) {
                            case dash -> patternItem = new Dash(20.0F);
                            case dot -> patternItem = new Dot();
                            default -> patternItem = null;
                        }
                        if (patternItem != null) {
                            polylineOptions.pattern(CollectionsKt.listOf(patternItem));
                        }
                        // Both ends get round caps whatever the pattern.
                        polylineOptions.startCap(new RoundCap());
                        polylineOptions.endCap(new RoundCap());
                        // Hidden items are still added to the map, only as invisible polylines.
                        polylineOptions.visible(!item.getStyle().getIsHide());

                        // With no screen or no app data provider, the palettes are null and
                        // resolveValue must resolve the colour id without them.
                        ScreenManager screenManager = screen != null ? screen.appDataProvider : null;
                        ThemePalettes themePalettes = screenManager != null ? screenManager.uiLoader : null;
                        Integer color = ThemeColorResolver.resolveValue(item.getStyle().getBgColorId(), themePalettes, null);
                        // Falls back to blue when the color id cannot be resolved
                        polylineOptions.color(color != null ? color : -16776961);
                        // The stroke width is the item's width size value, passed to the map
                        // unchanged.
                        polylineOptions.width(item.getItemSizeAttribute().getWidth().getValue());

                        // Polylines are keyed by recordId, not by the item key. removePattern
                        // finds them by comparing their tag, or the pendingPolylines entry, with
                        // that same id.
                        mapView.addPolyline(polylineOptions, recordId);
                    }
                } else {
                    return;
                }
                
            }
        }

    }
}
