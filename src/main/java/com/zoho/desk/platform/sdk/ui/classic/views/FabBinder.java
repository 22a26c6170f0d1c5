/*
 * Binds view data to a FloatingActionButton. bindFab passes a local style applier to
 * applyConditionalStyle. For the chosen style, that applier applies image-item styling, a
 * background colour and an image tint. The button's image is then reset to the data's placeholder
 * icon. FabBindingAction calls bindFab on each data update.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabBinder {
    public static final void bindFab(final FloatingActionButton floatingActionButton, final ZPlatformViewData data, final ZPItem item, final ClassicScreen classicScreen) {
        // Applies the resolved style (colours and tint) to the button
        final class FabStyleApplier extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ZPItemStyle style = (ZPItemStyle) o;
                Intrinsics.checkNotNullParameter(style, "style");
                ComponentContext componentContext = classicScreen;
                Integer dataColor = null;
                ScreenManager appDataProvider;
                ThemePalettes uiLoader;
                // With no screen or no app data provider, the palettes stay null and are still
                // passed to the resolvers.
                if (componentContext != null && (appDataProvider = componentContext.appDataProvider) != null) {
                    uiLoader = appDataProvider.uiLoader;
                } else {
                    uiLoader = null;
                }
                // Base image-item styling runs first, so the background and tint set below take
                // effect after it.
                ClassicViewsKt.applyImageItem(floatingActionButton, item, componentContext, style, data);
                // The background colour is resolved from the style's background colour id only; no
                // data colour is offered here.
                Number resolveValueOrDefault = ThemeColorResolver.resolveValueOrDefault(style.getBgColorId(), uiLoader, null, 2);
                if (resolveValueOrDefault != null) {
                    // The background colour and the background tint list receive the same resolved
                    // value. Neither is touched when nothing resolves.
                    floatingActionButton.setBackgroundColor(resolveValueOrDefault.intValue());
                    floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(resolveValueOrDefault.intValue()));
                }
                String tintColorId = style.getTintColorId();
                if (data != null && data.getDataColor() != 0) {
                    // A data colour of 0 means none and stays null, as in the
                    // progress bar and scroll view binders.
                    dataColor = Integer.valueOf(data.getDataColor());
                }
                // The image tint is resolved from the style's tint colour id and the non-zero data
                // colour. When nothing resolves, the current tint stays.
                Number resolveValue = ThemeColorResolver.resolveValue(tintColorId, uiLoader, dataColor);
                if (resolveValue != null) {
                    floatingActionButton.setImageTintList(ColorStateList.valueOf(resolveValue.intValue()));
                }
                return Unit.INSTANCE;
            }

            public FabStyleApplier() {
                super(1);
            }
        }
        // Styling is applied before the image is set, on every call.
        ClassicViewsKt.applyConditionalStyle(item, classicScreen, data, new FabStyleApplier());
        Drawable drawable = null;
        if (data != null) {
            ZPlatformViewData.ImageValue imageData = data.getImageValue();
            if (imageData != null) {
                Drawable placeHolderIcon = imageData.getPlaceHolderIcon();
                drawable = placeHolderIcon;
            }
        }
        Drawable placeholder = drawable;
        // The drawable is null when there is no data or no image value, which clears the button's
        // image. Otherwise the placeholder replaces whatever image was shown.
        floatingActionButton.setImageDrawable(placeholder);
    }
}
