/*
 * Applies one chosen ZPItemStyle to a KeyboardScrollView. It first applies the general group-item
 * styling, then switches nested scrolling from the style's scroll setting. Last, it sets an edge
 * glow colour resolved from the tint colour id, the theme palettes and the data colour.
 * CustomViewBindingAction creates one per data update, so data is the value from that update.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomViewStyleAction extends Lambda implements Function1 {
    public final KeyboardScrollView customView;
    /**
     * May be null, in which case no data colour is offered to the colour resolver.
     */
    public final ZPlatformViewData data;
    public final ClassicScreen componentListener;
    public final ZPItem item;

    public CustomViewStyleAction(KeyboardScrollView keyboardScrollView, ZPItem item, ClassicScreen classicScreen, ZPlatformViewData data) {
        super(1);
        this.customView = keyboardScrollView;
        this.item = item;
        this.componentListener = classicScreen;
        this.data = data;
    }

    @Override
    public Object invoke(Object o) {
        ZPItemStyle style = (ZPItemStyle) o;
        Intrinsics.checkNotNullParameter(style, "style");
        KeyboardScrollView scrollView = this.customView;
        ZPItem item = this.item;
        ComponentContext componentListener = this.componentListener;
        ZPlatformViewData data = this.data;
        Intrinsics.checkNotNullParameter(scrollView, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        // Group-item styling runs first, so the scroll flag and glow colour set below take effect
        // after it.
        ClassicViewsKt.applyGroupItem(scrollView, item, componentListener, style, data);
        // Nested scrolling follows the style's scroll-enabled flag on every call, both enabling
        // and disabling it.
        scrollView.setNestedScrollingEnabled(style.getScrollStyle().getIsScrollEnabled());
        String tintColorId = style.getTintColorId();
        // zeroIntToNull turns a data colour of 0 into null, matching FabBinder's inline check.
        // Null data also yields null.
        Integer zeroIntToNull = ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null);
        ScreenManager appDataProvider;
        ThemePalettes uiLoader;
        // A missing screen or app data provider leaves the palettes null, which is passed on to
        // the resolver rather than failing.
        if (componentListener != null && (appDataProvider = componentListener.appDataProvider) != null) {
            uiLoader = appDataProvider.uiLoader;
        } else {
            uiLoader = null;
        }
        Number resolveValue = ThemeColorResolver.resolveValue(tintColorId, uiLoader, zeroIntToNull);
        // The glow colour changes only when a colour resolves; otherwise the existing glow is left
        // as it was.
        if (resolveValue != null) {
            ClassicViewsKt.setEdgeGlowColor(scrollView, resolveValue.intValue());
        }
        return Unit.INSTANCE;
    }
}
