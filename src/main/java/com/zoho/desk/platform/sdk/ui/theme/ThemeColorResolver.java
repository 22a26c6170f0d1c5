/*
 * Looks up theme values for rendering: a typeface for a font style's weight and a font style for a
 * text style, both from a PageCache, and a color int for a color id from the active palette of
 * ThemePalettes. Every lookup gives null when its cache or palette is null, except the dynamic
 * color key. Both color overloads and resolveValueOrDefault go through the three-argument
 * resolveValue.
 */
package com.zoho.desk.platform.sdk.ui.theme;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.data.ZPlatformAppCache;
import com.zoho.desk.platform.sdk.provider.PageCache;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;

import java.util.Map;

public final class ThemeColorResolver {
    /**
     * The typeface is chosen by the style's font weight alone, so styles that share a weight get
     * the same typeface, and a null cache gives null.
     */
    public static final Typeface resolveTypeface(ZPlatformUIProto.ZPFontStyle fontStyle, PageCache pageCache) {
        ZPlatformUIProtoConstants.ZPFontWeightType fontWeight;
        Typeface typeface = null;
        // Runs before the cache check, so a null fontStyle throws even when pageCache is null.
        Intrinsics.checkNotNullParameter(fontStyle, "<this>");
        if (pageCache != null) {
            fontWeight = fontStyle.getFontWeight();
            Intrinsics.checkNotNullExpressionValue(fontWeight, "fontWeight");
            Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
            typeface = pageCache.typefaces.get(fontWeight);
        }
        return typeface;
    }

    public static final ZPlatformUIProto.ZPFontStyle resolveFontStyle(ZPlatformUIProto.ZPTextStyle textStyle, PageCache pageCache) {
        if (pageCache == null) {
            return null;
        }
        return pageCache.findFontStyle(textStyle);
    }

    /**
     * A null or empty key gives null, not the fallback. Only the dynamic key returns fallback. A
     * missing palette or an unknown key also gives null.
     */
    public static final Integer resolveValue(String colorId, ThemePalettes themePalettes, Integer fallback) {
        Map<String, ZPlatformAppCache.ZPlatformColor> map;
        if (colorId != null && colorId.length() == 0) {
            colorId = null;
        }
        if (colorId != null) {
            // A dynamic key defers to the supplied fallback value.
            if (Intrinsics.areEqual(colorId, "{$dynamic}")) {
                return fallback;
            }
            // Example: if the active palette maps the id to a color, the result is that color's
            // rgbColorInt. With no active palette the result is null, even when a fallback was
            // passed.
            if (themePalettes == null || (map = themePalettes.activePalette) == null) {
                return null;
            }
            ZPlatformAppCache.ZPlatformColor zPlatformColor = (ZPlatformAppCache.ZPlatformColor) map.get(colorId);
            if (zPlatformColor == null) {
                return null;
            }
            return zPlatformColor.rgbColorInt;
        }
        return null;
    }

    /**
     * No fallback is passed, so the dynamic key also resolves to null here.
     */
    public static final Integer resolveValue(String colorId, ThemePalettes themePalettes) {
        return resolveValue(colorId, themePalettes, null);
    }

    // Bit 2 of the mask marks the fallback as left out, and then no fallback is used.
    public static Integer resolveValueOrDefault(String colorId, ThemePalettes themePalettes, Integer fallback, int mask) {
        // Example: mask 2 or 3 makes the dynamic key give null, while mask 0 or 1 keeps the
        // fallback. No other bit of the mask is read.
        return resolveValue(colorId, themePalettes, (mask & 2) != 0 ? null : fallback);
    }
}
