/*
 * Bound reference to ZPlatformDataProvider.getThemeColorPalette. ScreenManager passes it to
 * ThemePalettes along with the light and dark colors.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;

import kotlin.jvm.functions.Function1;

public final class ThemeColorPaletteRef extends FunctionReferenceImpl implements Function1 {
    public ThemeColorPaletteRef(Object obj) {
        super(1, obj, ZPlatformDataProvider.class, "getThemeColorPalette", "getThemeColorPalette(Z)Lcom/zoho/desk/platform/binder/core/data/ZPlatformThemeColorPalette;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Unboxing throws on a null or non-Boolean argument, before the provider is reached.
        return ((ZPlatformDataProvider) this.receiver).getThemeColorPalette(((Boolean) p0).booleanValue());
    }
}
