/*
 * Relays a tab selection to the host's input action bridge, passing the selected tab's id, the
 * page id captured at construction, and the tab index. populateTabs wraps one in a
 * TabSelectedListener on each TabLayout it fills.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards page selection events to the inputActionBridge.
 */
public final class PageSelectionForwarder extends Lambda<Unit> implements Function2<String, Integer, Unit> {

    public final ClassicScreen host;
    public final String pageId;

    public PageSelectionForwarder(ClassicScreen host, String pageId) {
        super(2);
        this.host = host;
        this.pageId = pageId;
    }

    @Override
    public Unit invoke(String id, Integer index) {
        Intrinsics.checkNotNullParameter(id, "id");
        ZPlatformInputActionBridge zPlatformInputActionBridge = host.inputActionBridge;
        // The bridge is read at call time; when the host has none, the selection is dropped
        // without error.
        if (zPlatformInputActionBridge != null) {
            String str = this.pageId;
            zPlatformInputActionBridge.onPageSelected(id, str, index.intValue());
        }
        return Unit.INSTANCE;
    }
}
