/*
 * Callback that runs FabBinder.bindFab on a fixed button, item and screen with each view data it
 * receives. Every update therefore restyles the button and resets its image to the placeholder.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabBindingAction extends Lambda implements Function1 {
    public final FloatingActionButton fab;
    public final ZPItem item;
    public final ClassicScreen componentListener;

    public FabBindingAction(FloatingActionButton floatingActionButton, ZPItem item, ClassicScreen classicScreen) {
        super(1);
        this.fab = floatingActionButton;
        this.item = item;
        this.componentListener = classicScreen;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument passes the cast. bindFab then styles the button without a data colour
        // and clears its image.
        ZPlatformViewData uiLatestData = (ZPlatformViewData) o;
        FabBinder.bindFab(this.fab, uiLatestData, this.item, this.componentListener);
        return Unit.INSTANCE;
    }
}
