/*
 * Hosts a Google map that can be given markers and polylines before the map exists. The
 * constructor starts getMapAsync, and until onMapReady stores the GoogleMap, addMarker and
 * addPolyline queue their options by content key. onMapReady configures the UI settings and
 * flushes both queues through the same add methods. It then installs the stored info window
 * adapter and the marker click handler and notifies mapListener. Marker taps reach mapListener by
 * snippet, and info windows are built by an InfoContentProvider from pendingContentData, which
 * each callback consumes once. Touch dispatch stops the parent from taking over drags that start
 * away from the side edges.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PatternMapView extends MapView implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; addMarker and addPolyline test it to choose between drawing now
     * and queuing.
     */
    public GoogleMap googleMap;
    public MapEventListener mapListener;
    public GoogleMap.InfoWindowAdapter infoWindowAdapter;
    /**
     * Consumed by the first info window callback that finds it non-null, which resets it to null,
     * so a later callback without fresh data returns null.
     */
    public ZPlatformContentPatternData pendingContentData;
    /**
     * Markers actually placed on the map, in the order they were added.
     */
    public final List<Marker> markers = new ArrayList();
    /**
     * Queued marker options per content key; a key collects every marker added for it before the
     * map is ready.
     */
    public final HashMap<String,List<MarkerOptions>> pendingMarkers = new HashMap();
    public final List<Polyline> polylines = new ArrayList();
    /**
     * Holds one queued polyline per content key: a second addPolyline with the same key before the
     * map is ready replaces the first.
     */
    public final HashMap<String,PolylineOptions> pendingPolylines = new HashMap();
    /**
     * Read only inside onMapReady, so a change made after the map is ready has no effect through
     * this class.
     */
    public boolean myLocationEnabled = false;

    public interface InfoContentProvider {

        /**
         * key is the marker's snippet and markerTag is the string form of its tag, which addMarker
         * sets to the content key; a marker without a tag gives "null".
         */
        View buildInfoContents(String key, String markerTag, ZPlatformContentPatternData patternData);
    }

    public interface MapEventListener {

        void onMapLoaded();

        /**
         * Receives the tapped marker's snippet, not its tag.
         */
        void onMarkerTap(String key);
    }

    public final void loadMapAsync() {
        getMapAsync(this);
    }


    /**
     * Stores the wrapper so onMapReady can install it later, and installs it at once if the map
     * already exists, so calling this before or after the map loads both work.
     */
    public final void setInfoWindowAdapter(InfoContentProvider adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                Intrinsics.checkNotNullParameter(marker, "marker");
                View viewBuildInfoContents = null;
                // With no pending data this returns null, which the Maps SDK treats as no custom
                // view from this callback.
                if(PatternMapView.this.pendingContentData != null) {
                    InfoContentProvider infoContentProvider = adapter;
                    ZPlatformContentPatternData zPlatformContentPatternData = pendingContentData;
                    // Cleared before building, so the same data is never used for a second window.
                    pendingContentData = null;
                    String snippet = marker.getSnippet();
                    Intrinsics.checkNotNullExpressionValue(snippet, "marker.snippet");
                    viewBuildInfoContents = infoContentProvider.buildInfoContents(snippet, String.valueOf(marker.getTag()), zPlatformContentPatternData);
                }
                return viewBuildInfoContents;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                Intrinsics.checkNotNullParameter(marker, "marker");
                View viewBuildInfoContents = null;
                // Consumes the data the same way getInfoContents does; whichever callback runs
                // first while data is set takes it.
                if(PatternMapView.this.pendingContentData != null) {
                    InfoContentProvider infoContentProvider = adapter;
                    ZPlatformContentPatternData zPlatformContentPatternData = pendingContentData;
                    pendingContentData = null;
                    String snippet = marker.getSnippet();
                    Intrinsics.checkNotNullExpressionValue(snippet, "marker.snippet");
                    viewBuildInfoContents = infoContentProvider.buildInfoContents(snippet, String.valueOf(marker.getTag()), zPlatformContentPatternData);
                }
                return viewBuildInfoContents;
            }
        };
        this.infoWindowAdapter = infoWindowAdapter;
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.setInfoWindowAdapter(infoWindowAdapter);
        }
    }
    public final void setMapListener(MapEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.mapListener = listener;
    }

    public PatternMapView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // result is not used
        new LinkedHashMap<>();
        // Requests the map as soon as the view exists; onMapReady runs later, so callers can add
        // content and listeners right after construction.
        loadMapAsync();
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "map");
        // Stored first because addMarker and addPolyline, called during the flush below, only draw
        // once this field is set.
        this.googleMap = googleMap;
        GoogleMap googleMap2 = null;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap = null;
        }
        googleMap.getUiSettings().setCompassEnabled(true);
        GoogleMap googleMap3 = this.googleMap;
        if (googleMap3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap3 = null;
        }
        googleMap3.getUiSettings().setMapToolbarEnabled(false);
        GoogleMap googleMap4 = this.googleMap;
        if (googleMap4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap4 = null;
        }
        googleMap4.getUiSettings().setRotateGesturesEnabled(true);
        GoogleMap googleMap5 = this.googleMap;
        if (googleMap5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap5 = null;
        }
        googleMap5.getUiSettings().setScrollGesturesEnabled(true);
        GoogleMap googleMap6 = this.googleMap;
        if (googleMap6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap6 = null;
        }
        googleMap6.getUiSettings().setZoomGesturesEnabled(true);
        GoogleMap googleMap7 = this.googleMap;
        if (googleMap7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap7 = null;
        }
        googleMap7.getUiSettings().setTiltGesturesEnabled(true);
        GoogleMap googleMap8 = this.googleMap;
        if (googleMap8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap8 = null;
        }
        googleMap8.getUiSettings().setZoomControlsEnabled(false);
        GoogleMap googleMap9 = this.googleMap;
        if (googleMap9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            googleMap9 = null;
        }
        googleMap9.getUiSettings().setMyLocationButtonEnabled(false);
        GoogleMap googleMap10 = this.googleMap;
        if (googleMap10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
        } else {
            googleMap2 = googleMap10;
        }
        // Map type 1 is GoogleMap.MAP_TYPE_NORMAL.
        googleMap2.setMapType(1);
        // Flush markers and polylines queued before the map was ready
        for (Map.Entry<String,List<MarkerOptions>> entry : this.pendingMarkers.entrySet()) {
            String key = entry.getKey();
            Iterator it = entry.getValue().iterator();
            while (it.hasNext()) {
                // With googleMap now set, addMarker places each marker and tags it with its key
                // instead of queuing it again.
                addMarker((MarkerOptions) it.next(), key);
            }
        }
        // The queues are emptied after the flush, so the same options are not drawn a second time.
        this.pendingMarkers.clear();

        for (Map.Entry<String,PolylineOptions> entry : this.pendingPolylines.entrySet()) {
            addPolyline(entry.getValue(), entry.getKey());
        }
        this.pendingPolylines.clear();
        if (this.myLocationEnabled) {
            // Uses the map parameter; the Maps SDK throws a SecurityException here if location
            // permission has not been granted.
            googleMap.setMyLocationEnabled(true);
        }
        // Installs whatever adapter was stored; a null value keeps the Maps default info window.
        googleMap.setInfoWindowAdapter(this.infoWindowAdapter);
        googleMap.setOnMarkerClickListener(marker -> handleMarkerClick(this, marker));
        MapEventListener mapEventListener = this.mapListener;
        if (mapEventListener != null) {
            // Fires after the queued content is on the map; a listener set after this point never
            // receives onMapLoaded.
            mapEventListener.onMapLoaded();
        }
    }
    /**
     * Draws and records the marker with contentKey as its tag when the map exists; otherwise it
     * appends the options to that key's queue, creating the list on first use.
     */
    public final void addMarker(MarkerOptions options, String contentKey) {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            Marker markerAddMarker2 = googleMap.addMarker(options);
            // The Maps SDK can return null here, and such a marker is neither tagged nor recorded.
            if (markerAddMarker2 != null) {
                markerAddMarker2.setTag(contentKey);
            }
            if (markerAddMarker2 != null) {
                this.markers.add(markerAddMarker2);
                return;
            }
            return;
        } else {
            HashMap<String,List<MarkerOptions>> pendingMarkers = this.pendingMarkers;
            List<MarkerOptions> list = pendingMarkers.get(contentKey);
            if (list != null) {
                list.add(options);
            } else {
                pendingMarkers.put(contentKey, CollectionsKt.mutableListOf(new MarkerOptions[]{options}));
            }
        }

    }
    public final void addPolyline(PolylineOptions options, String contentKey) {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            Polyline line = googleMap.addPolyline(options);
            // The tag carries the content key, as it does for markers.
            line.setTag(contentKey);
            List<Polyline> polylines = this.polylines;
            Intrinsics.checkNotNullExpressionValue(line, "line");
            polylines.add(line);
        } else {
            this.pendingPolylines.put(contentKey,options);
        }
    }
    public boolean interceptingTouch;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Integer numValueOf = ev != null ? ev.getAction() : null;
        // Touches starting near the side edges are left to the parent; others keep it from intercepting
        if(numValueOf != null && numValueOf == MotionEvent.ACTION_DOWN){
            // Example: on a 1000 px wide view, a press at x=100 or x=900 lies outside the 150 and
            // 850 bounds and sets the flag, while a press at x=500 clears it, so the moves that
            // follow ask the parent not to intercept.
            interceptingTouch = ev.getX() < 0.15 * getWidth() || ev.getX() > 0.85 * getWidth();
        }else if(numValueOf != null && numValueOf == MotionEvent.ACTION_MOVE && !interceptingTouch){
            if(getParent() != null){
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The event is always passed on to the map, whatever the flag is.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reports the marker's snippet to mapListener and returns false in both branches, so the Maps
     * SDK still performs its default tap behaviour of centring the marker and opening its info
     * window.
     */
    public static final boolean handleMarkerClick(PatternMapView patternMapView, Marker marker) {
        Intrinsics.checkNotNullParameter(patternMapView, "this$0");
        MapEventListener mapEventListener = patternMapView.mapListener;
        if (mapEventListener != null) {
            String snippet = marker.getSnippet();
            Intrinsics.checkNotNullExpressionValue(snippet, "marker.snippet");
            mapEventListener.onMarkerTap(snippet);
            return false;
        }
        return false;
    }
}
