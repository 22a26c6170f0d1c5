/*
 * Provider that adds a screen code on top of ZPlatformDataProvider.
 * ScreenManager.getScreenCodeOrNull reads that code after an instanceof check.
 */
package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

public interface ZPScreenDataProvider extends ZPlatformDataProvider {

    public final class DefaultImpls {
        /**
         * Forwards to ZPlatformDataProvider's default, which forwards to ZPUIDataProvider's and
         * returns null.
         */
        public static ZPlatformThemeColorPalette getThemeColorPalette(ZPScreenDataProvider zPScreenDataProvider, boolean z) {
            return ZPlatformDataProvider.DefaultImpls.getThemeColorPalette(zPScreenDataProvider, z);
        }

        public static Typeface getFont(ZPScreenDataProvider zPScreenDataProvider, ZPlatformUIProtoConstants.ZPFontWeightType fontWeight) {
            // The weight is checked here before the call reaches the null-returning default.
            Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
            return ZPlatformDataProvider.DefaultImpls.getFont(zPScreenDataProvider, fontWeight);
        }
    }

    /**
     * The only abstract member added; implementers must supply it.
     */
    int getScreenCode();
}
