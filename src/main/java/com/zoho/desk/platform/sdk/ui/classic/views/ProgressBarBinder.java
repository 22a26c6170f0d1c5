/*
 * Binds view data to a ProgressBar. bindProgressBar has applyConditionalStyle run a local applier
 * with the chosen style. A determinate bar gets the shared item styling with the data colour. An
 * indeterminate bar gets only an indeterminate tint from the background colour id. Both modes then
 * apply the view data. Afterwards, a determinate bar with data takes its progress from an Integer
 * raw value.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarBinder {
    /**
     * isDeterminate chooses both the styling path and whether progress is updated;
     * ProgressBarBindingAction passes true.
     */
    public static final void bindProgressBar(final ProgressBar progressBar, final ZPlatformViewData data, final ZPItem item, final ClassicScreen classicScreen, final boolean isDeterminate) {
        Intrinsics.checkNotNullParameter(progressBar, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        // Applies the resolved style (colours and tint) to the progress bar
        final class ProgressStyleApplier extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ZPItemStyle style = (ZPItemStyle) o;
                ThemePalettes uiLoader = null;
                Intrinsics.checkNotNullParameter(style, "style");
                ProgressBar it = progressBar;
                ZPItem item2 = item;
                ComponentContext componentContext = classicScreen;
                ZPlatformViewData data3 = data;
                boolean isDeterminate2 = isDeterminate;
                Intrinsics.checkNotNullParameter(it, "<this>");
                Intrinsics.checkNotNullParameter(item2, "item");
                Intrinsics.checkNotNullParameter(style, "style");
                // A data colour of 0, or absent data, becomes null, so no data colour is offered.
                Integer zeroIntToNull = ZPlatformUtilKt.zeroIntToNull(data3 != null ? Integer.valueOf(data3.getDataColor()) : null);
                if (isDeterminate2) {
                    // Determinate bars use the shared item styling with the data colour, and the
                    // indeterminate tint is left untouched.
                    ClassicViewsKt.applyItemStyleToView$default(it, componentContext, style, zeroIntToNull, false, 8);
                } else {
                    String bgColorId = style.getBgColorId();
                    if (componentContext != null) {
                        ScreenManager appDataProvider = componentContext.appDataProvider;
                        if (appDataProvider != null) {
                            uiLoader = appDataProvider.uiLoader;
                        }
                    }
                    // The indeterminate tint is resolved from the style's background colour id
                    // together with the data colour. It is changed only when a colour resolves.
                    Number resolveValue = ThemeColorResolver.resolveValue(bgColorId, uiLoader, zeroIntToNull);
                    if (resolveValue != null) {
                        ProgressBar progress = it;
                        progress.setIndeterminateTintList(ColorStateList.valueOf(resolveValue.intValue()));
                    }
                }
                // View data is applied after the colours, in both modes.
                ClassicViewsKt.applyViewData(it, data3);
                return Unit.INSTANCE;
            }

            public ProgressStyleApplier() {
                super(1);
            }
        }
        ClassicViewsKt.applyConditionalStyle(item, classicScreen, data, new ProgressStyleApplier());
        // Progress is set only for determinate bars that have data. Indeterminate bars and null
        // data leave it unchanged.
        if (data != null && isDeterminate) {
            ZPlatformViewData.DataValue dataValue = data.getDataValue();
            Object rawData = dataValue != null ? dataValue.getRawData() : null;
            // Only an Integer raw value counts; a Long, a String or any other type leaves the
            // progress as it is.
            Integer rawDataValue = rawData instanceof Integer ? (Integer) rawData : null;
            int progress = progressBar.getProgress();
            // A value equal to the current progress is dropped to avoid a redundant set. For
            // example, a bar at 40 with raw value 40 makes no call, while raw value 55 calls
            // setProgress(55).
            if (rawDataValue != null && progress == rawDataValue.intValue()) {
                rawDataValue = null;
            }
            if (rawDataValue != null) {
                progressBar.setProgress(rawDataValue.intValue());
            }
        }
    }
}
