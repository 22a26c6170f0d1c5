/*
 * Holder for everything needed to build a UI-state view: the state, two frame containers, the
 * preparation, render and creation callbacks, two lists of view data and the component context.
 * The constructor rejects null for every argument. equals, hashCode and toString cover all nine
 * fields in declaration order, so two instances are equal only when each pair of fields is equal.
 * The lists are stored as given, so a change made through another reference shows up here.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPUIState;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UIStateGenerationData {
    public final ZPUIState uiState;
    public final FrameLayout uiStateWrapper;
    public final FrameLayout loadWrapper;
    public final Function2 prepareUIStateData;
    public final Function1 render;
    /**
     * Kept by reference: adding to these lists elsewhere changes what this holder exposes, and
     * also its hashCode and its equality with other holders.
     */
    public final ArrayList<ZPViewData> uiStateViewDataList;
    public final ArrayList<ZPViewData> uiStateForLoadViewDataList;
    public final ScreenComponentContext componentListener;
    public final Function1 onUIStateCreated;

    public UIStateGenerationData(ZPUIState uiState, FrameLayout uiStateWrapper, FrameLayout loadWrapper, Function2 prepareUIStateData, Function1 render, ArrayList<ZPViewData> uiStateViewDataList, ArrayList<ZPViewData> uiStateForLoadViewDataList, ScreenComponentContext componentListener, Function1 onUIStateCreated) {
        // Every parameter is checked here, which is what lets hashCode call hashCode on each field
        // without a null guard.
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        Intrinsics.checkNotNullParameter(uiStateWrapper, "uiStateWrapper");
        Intrinsics.checkNotNullParameter(loadWrapper, "loadWrapper");
        Intrinsics.checkNotNullParameter(prepareUIStateData, "prepareUIStateData");
        Intrinsics.checkNotNullParameter(render, "render");
        Intrinsics.checkNotNullParameter(uiStateViewDataList, "uiStateViewDataList");
        Intrinsics.checkNotNullParameter(uiStateForLoadViewDataList, "uiStateForLoadViewDataList");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        Intrinsics.checkNotNullParameter(onUIStateCreated, "onUIStateCreated");
        this.uiState = uiState;
        this.uiStateWrapper = uiStateWrapper;
        this.loadWrapper = loadWrapper;
        this.prepareUIStateData = prepareUIStateData;
        this.render = render;
        this.uiStateViewDataList = uiStateViewDataList;
        this.uiStateForLoadViewDataList = uiStateForLoadViewDataList;
        this.componentListener = componentListener;
        this.onUIStateCreated = onUIStateCreated;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch;
     * callback fields are compared with their own equals, so holders built with distinct callback
     * objects can differ even when those callbacks behave the same.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UIStateGenerationData)) {
            return false;
        }
        UIStateGenerationData uIStateGenerationData = (UIStateGenerationData) other;
        if (!Intrinsics.areEqual(this.uiState, uIStateGenerationData.uiState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiStateWrapper, uIStateGenerationData.uiStateWrapper)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadWrapper, uIStateGenerationData.loadWrapper)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prepareUIStateData, uIStateGenerationData.prepareUIStateData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.render, uIStateGenerationData.render)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiStateViewDataList, uIStateGenerationData.uiStateViewDataList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiStateForLoadViewDataList, uIStateGenerationData.uiStateForLoadViewDataList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.componentListener, uIStateGenerationData.componentListener)) {
            return false;
        }
        return Intrinsics.areEqual(this.onUIStateCreated, uIStateGenerationData.onUIStateCreated);
    }

    public int hashCode() {
        // Fold with multiplier 31: h starts as uiState's hash, and for each later field in
        // declaration order h = 31*h + field.hashCode(), wrapping on int overflow. Because it uses
        // the same fields as equals, equal holders get equal hashes.
        return (31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((this.uiState.hashCode() * 31) + this.uiStateWrapper.hashCode())) + this.loadWrapper.hashCode())) + this.prepareUIStateData.hashCode())) + this.render.hashCode())) + this.uiStateViewDataList.hashCode())) + this.uiStateForLoadViewDataList.hashCode())) + this.componentListener.hashCode())) + this.onUIStateCreated.hashCode();
    }

    public String toString() {
        // Appends each field's name and value in declaration order after the opening text passed
        // to StringBuilderFactory.create, closing with ')'; each value is rendered by its own
        // toString.
        StringBuilder builder = StringBuilderFactory.create("ZPUIStateGenerationData(uiState=");
        builder.append(this.uiState);
        builder.append(", uiStateWrapper=");
        builder.append(this.uiStateWrapper);
        builder.append(", loadWrapper=");
        builder.append(this.loadWrapper);
        builder.append(", prepareUIStateData=");
        builder.append(this.prepareUIStateData);
        builder.append(", render=");
        builder.append(this.render);
        builder.append(", uiStateViewDataList=");
        builder.append(this.uiStateViewDataList);
        builder.append(", uiStateForLoadViewDataList=");
        builder.append(this.uiStateForLoadViewDataList);
        builder.append(", componentListener=");
        builder.append(this.componentListener);
        builder.append(", onUIStateCreated=");
        builder.append(this.onUIStateCreated);
        builder.append(')');
        return builder.toString();
    }
}
