/*
 * Host-facing contract for supplying UI data asynchronously, with optional font and theme palette
 * hooks. The hooks default to null, so overriding them is optional. The forwarding chains in
 * ZPScreenDataProvider and ZPlatformDataProvider end at the defaults here.
 */
package com.zoho.desk.platform.sdk.provider;

import android.graphics.Typeface;

import kotlin.Unit;
import com.zoho.desk.platform.sdk.util.ZPUIData;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ZPUIDataProvider {

    public final class DefaultImpls {
        public static ZPlatformThemeColorPalette getThemeColorPalette(ZPUIDataProvider zPUIDataProvider, boolean z) {
            // A null palette is the default result for both light and dark requests.
            return null;
        }

        public static Typeface getFont(ZPUIDataProvider zPUIDataProvider, ZPlatformUIProtoConstants.ZPFontWeightType fontWeight) {
            // Rejects a null weight even though the default returns null anyway.
            Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
            return null;
        }
    }

    default Typeface getFont(ZPlatformUIProtoConstants.ZPFontWeightType fontWeight) { return DefaultImpls.getFont(this, fontWeight); }

    default ZPlatformThemeColorPalette getThemeColorPalette(boolean z) { return DefaultImpls.getThemeColorPalette(this, z); }

    /**
     * The only abstract member; implementers report the result through onSuccess with a ZPUIData
     * or through onFailure.
     */
    void getUIData(Function1<? super ZPUIData, Unit> onSuccess, Function0<Unit> onFailure);
}
