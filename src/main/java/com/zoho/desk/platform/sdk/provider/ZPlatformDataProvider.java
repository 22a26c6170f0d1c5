/*
 * Combines UI data and binder creation into the single provider type that ScreenManager requires.
 * Its DefaultImpls forward to ZPUIDataProvider's, so theme palette and font still default to null.
 */
package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

public interface ZPlatformDataProvider extends ZPUIDataProvider, ZPBinderProvider {

    public final class DefaultImpls {
        public static ZPlatformThemeColorPalette getThemeColorPalette(ZPlatformDataProvider zPlatformDataProvider, boolean z) {
            return ZPUIDataProvider.DefaultImpls.getThemeColorPalette(zPlatformDataProvider, z);
        }

        public static Typeface getFont(ZPlatformDataProvider zPlatformDataProvider, ZPlatformUIProtoConstants.ZPFontWeightType fontWeight) {
            // Checks the weight at this level too before forwarding.
            Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
            return ZPUIDataProvider.DefaultImpls.getFont(zPlatformDataProvider, fontWeight);
        }
    }
}
