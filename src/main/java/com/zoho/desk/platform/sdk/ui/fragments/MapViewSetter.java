/*
 * Callback of one argument that casts its argument to PatternMapView, rejects null, and stores it
 * in the owning fragment's mapView field, returning Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PatternMapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hold the reference of PatternMapView class on the owning fragment
 */
public final class MapViewSetter extends Lambda implements Function1 {

    public final BaseScreenFragment owner;

    public MapViewSetter(BaseScreenFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        PatternMapView view = (PatternMapView) value;
        // A null argument throws here, so this setter never assigns null to mapView.
        Intrinsics.checkNotNullParameter(view, "it");
        owner.mapView = view;

        return Unit.INSTANCE;
    }

}
