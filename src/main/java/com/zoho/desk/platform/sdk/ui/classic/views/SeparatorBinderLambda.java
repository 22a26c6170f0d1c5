/*
 * Styles one view as a separator or ordinary item once a conditional style is chosen, then applies
 * view data to its parent. A dot separator gets a fully rounded, color-filled background drawable.
 * Every other separator type, or no type, goes through the standard item styling.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeparatorBinderLambda extends Lambda<Unit> implements Function1<ZPlatformUIProto.ZPItemStyle, Unit> {
    public final ClassicScreen $context;
    public final ZPlatformViewData $data;
    public final ZPlatformUIProto.ZPItem $item;
    public final ViewGroup $parent;
    public final View $view;

    /**
     * The view is the styled child and the viewGroup is the parent that always receives the data.
     */
    public SeparatorBinderLambda(View view, ViewGroup viewGroup, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen, ZPlatformViewData zPlatformViewData) {
        super(1);
        this.$view = view;
        this.$parent = viewGroup;
        this.$item = zPItem;
        this.$context = classicScreen;
        this.$data = zPlatformViewData;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
        ThemePalettes palette = null;
        Intrinsics.checkNotNullParameter(style, "style");
        View view = this.$view;
        ViewGroup parent = this.$parent;
        ZPlatformUIProto.ZPItem item = this.$item;
        ComponentContext componentContext = this.$context;
        ZPlatformViewData data = this.$data;
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(style, "style");
        // A data color of 0 becomes null, meaning no data-color override during color resolution.
        Integer dataColor = ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null);
        ZPlatformUIProto.ZPItemStyle.ZPSeparatorType separatorType = style.getSeparatorType();
        if (separatorType != null) {
            switch (separatorType) {
                case dot: {
                    // A dot is drawn as a fully rounded background on the view itself
                    GradientDrawable drawable = new GradientDrawable();
                    String bgColorId = style.getBgColorId();
                    if (componentContext != null) {
                        ScreenManager screenManager = componentContext.appDataProvider;
                        if (screenManager != null) {
                            palette = screenManager.uiLoader;
                        }
                    }
                    // The background color id is resolved with the data color. If nothing
                    // resolves, the drawable keeps its default fill.
                    Number resolvedBgColor = ThemeColorResolver.resolveValue(bgColorId, palette, dataColor);
                    if (resolvedBgColor != null) {
                        drawable.setColor(resolvedBgColor.intValue());
                    }
                    // The radius uses the larger item dimension in dp. For example, height 8 and
                    // width 12 give 12dp, more than half of either side, so a view drawn at that
                    // size gets fully rounded corners.
                    float maxSize = Math.max(item.getItemSizeAttribute().getHeight().getValue(), item.getItemSizeAttribute().getWidth().getValue());
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    drawable.setCornerRadius(ZPlatformUtilKt.dpToPx(maxSize, context));
                    view.setBackground(drawable);
                    // In this branch data is applied to the dot view itself, in addition to the
                    // parent below.
                    ClassicViewsKt.applyViewData(view, data);
                    break;
                }
                default:
                    // Non-dot separators are styled like any item, and no data is applied to the
                    // view itself.
                    ClassicViewsKt.applyItemStyleToView$default(view, componentContext, style, dataColor, false, 8);
                    break;
            }
        } else {
            // A null separator type takes the same path as the default case.
            ClassicViewsKt.applyItemStyleToView$default(view, componentContext, style, dataColor, false, 8);
        }
        // The parent receives view data in every branch, after the child's styling.
        ClassicViewsKt.applyViewData(parent, data);
        return Unit.INSTANCE;
    }
}
