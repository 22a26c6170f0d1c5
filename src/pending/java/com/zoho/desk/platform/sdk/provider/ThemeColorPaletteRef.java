package com.zoho.desk.platform.sdk.provider;

import com.valvirio.android.FunctionReferenceImpl;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;

import kotlin.jvm.functions.Function1;

/**
 * Bound reference to a provider's getThemeColorPalette.
 */
public final class ThemeColorPaletteRef extends FunctionReferenceImpl implements Function1<Boolean, ZPlatformThemeColorPalette> {
    public ThemeColorPaletteRef(Object obj) {
        super(1, obj, ZPlatformDataProvider.class, "getThemeColorPalette", "getThemeColorPalette(Z)Lcom/zoho/desk/platform/binder/core/data/ZPlatformThemeColorPalette;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final ZPlatformThemeColorPalette invoke(Boolean p0) {
        // Unboxing means a null p0 throws NullPointerException before the provider is asked.
        return ((ZPlatformDataProvider) this.receiver).getThemeColorPalette(p0.booleanValue());
    }
}
