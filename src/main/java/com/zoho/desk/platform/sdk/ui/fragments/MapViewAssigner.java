/*
 * Callback that stores the map view it receives in the fragment's mapView field, replacing any
 * earlier one; a null view throws instead of being stored.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PatternMapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapViewAssigner extends Lambda implements Function1 {
    public final BaseScreenFragment fragment;

    public MapViewAssigner(BaseScreenFragment baseScreenFragment) {
        super(1);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        PatternMapView patternMapView = (PatternMapView) obj;
        Intrinsics.checkNotNullParameter(patternMapView, "it");
        this.fragment.mapView = patternMapView;
        return Unit.INSTANCE;
    }
}
