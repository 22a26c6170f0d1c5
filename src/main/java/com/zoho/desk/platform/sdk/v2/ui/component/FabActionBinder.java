/*
 * Re-applies image styling to a floating action button whenever a key value is emitted. The
 * button, item, screen context and view data are fixed at construction, so every call restyles the
 * same button from the same sources.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabActionBinder extends Lambda implements Function1 {

    public final FloatingActionButton button;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext componentData;
    public final ZPViewData dataSource;

    @Override
    public Object invoke(Object key) {
        // The key only signals that something changed. The cast still throws ClassCastException if
        // a non-String value arrives, and the styling below never reads the key.
        String p1 = (String) key;
        ComponentStyleKt.applyImageStyle(button, item, componentData, dataSource);
        return Unit.INSTANCE;
    }

    /**
     * The four references are kept for the life of the binder. The same button is restyled on
     * every emission, even after its data has moved on.
     */
    public FabActionBinder(FloatingActionButton button, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentData, ZPViewData dataSource) {
        super(1);
        this.button = button;
        this.item = item;
        this.componentData = componentData;
        this.dataSource = dataSource;
    }
}
