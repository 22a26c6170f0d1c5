/*
 * Holds light and dark colour maps keyed by colour id. Each map is built in the constructor by
 * copying the given palette and applying per-colour overrides, looked up by each colour's rUid,
 * from a customization callback. applyTheme points activePalette at one of the two maps based on
 * the theme type and, for SYSTEM, the device night mode. resolveColor reads only from
 * activePalette, which stays the light map until applyTheme is called.
 */
package com.zoho.desk.platform.sdk.provider;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette;
import com.zoho.desk.platform.sdk.data.ZPlatformAppCache.ZPlatformColor;
import com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ThemePalettes {

    public final HashMap<String, ZPlatformColor> lightPalette;

    public final HashMap<String, ZPlatformColor> darkPalette;

    /**
     * Always refers to lightPalette or darkPalette, never to a separate map.
     */
    public HashMap<String, ZPlatformColor> activePalette;

    /**
     * Returns null for an empty id, returns fallbackColor for "{$dynamic}", and otherwise returns
     * the active palette's colour, or null if the id is missing.
     */
    public final Integer resolveColor(String colorId, Integer fallbackColor) {
        Integer num = null;
        Intrinsics.checkNotNullParameter(colorId, "colorId");
        String it = (colorId.length() > 0 ? colorId : null);
        if (it != null) {
            // dynamic colour ids resolve to the caller's fallback
            if (Intrinsics.areEqual(it, "{$dynamic}")) {
                num = fallbackColor;
            } else {
                ZPlatformColor zPlatformColor = activePalette.get(colorId);
                num = zPlatformColor != null ? zPlatformColor.rgbColorInt : null;
            }
        }
        return num;
    }

    public final HashMap<String, ZPlatformColor> buildPalette(boolean isDarkTheme, HashMap<String, ZPlatformColor> themePalette, Function1<Boolean, ZPlatformThemeColorPalette> doCustomizeThemeColorPalette) {
        HashMap<String, ZPlatformColor> cachedColors = new HashMap<>();
        // The callback runs once per palette build. A null result, or one with no colours, leaves
        // every entry at its original colour.
        ZPlatformThemeColorPalette themePaletteOverride = doCustomizeThemeColorPalette.invoke(Boolean.valueOf(isDarkTheme));
        for (Map.Entry<String, ZPlatformColor> entry : themePalette.entrySet()) {
            String key = entry.getKey();
            String rUid = entry.getValue().rUid;
            HashMap<String, Integer> overrideColors;
            // Overrides are matched on the colour's rUid, not on the map key. For example, an
            // entry whose rUid is "a" takes the override stored under "a".
            Integer overrideColor = (themePaletteOverride == null || (overrideColors = themePaletteOverride.getColors()) == null) ? null : overrideColors.get(entry.getValue().rUid);
            // A new ZPlatformColor is created for each entry, so the palettes passed to the
            // constructor are left unchanged.
            cachedColors.put(key, new ZPlatformColor(rUid, overrideColor != null ? overrideColor.intValue() : entry.getValue().rgbColorInt));
        }
        return cachedColors;
    }

    public final void applyTheme(Context context, ZPlatformThemeType themeType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(themeType, "themeType");
        // an empty dark palette falls back to the light one
        switch (themeType) {
            case LIGHT:
                this.activePalette = this.lightPalette;
                break;
            case DARK:
                if (!this.darkPalette.isEmpty()) {
                    this.activePalette = this.darkPalette;
                    break;
                } else {
                    this.activePalette = this.lightPalette;
                    break;
                }
            case SYSTEM:
                // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares the result to
                // UI_MODE_NIGHT_YES (32). For example, a uiMode of 33 gives 33 & 48 = 32, which
                // counts as night mode.
                boolean isNightMode = (context.getResources().getConfiguration().uiMode & 48) == 32;
                if (isNightMode == false) {
                    this.activePalette = this.lightPalette;
                    break;
                } else if (isNightMode == true) {
                    if (!this.darkPalette.isEmpty()) {
                        this.activePalette = this.darkPalette;
                        break;
                    } else {
                        this.activePalette = this.lightPalette;
                        break;
                    }
                }
                break;
            default:
                // Reached only for a ZPlatformThemeType constant that is not handled above.
                throw new NoWhenBranchMatchedException();
        }
    }

    public ThemePalettes(HashMap<String, ZPlatformColor> lightThemePalette, HashMap<String, ZPlatformColor> darkThemePalette, Function1<Boolean, ZPlatformThemeColorPalette> doCustomizeThemeColorPalette) {
        Intrinsics.checkNotNullParameter(lightThemePalette, "lightThemePalette");
        Intrinsics.checkNotNullParameter(darkThemePalette, "darkThemePalette");
        Intrinsics.checkNotNullParameter(doCustomizeThemeColorPalette, "doCustomizeThemeColorPalette");
        // The light palette is built first, so the callback sees false before true.
        this.lightPalette = buildPalette(false, lightThemePalette, doCustomizeThemeColorPalette);
        this.darkPalette = buildPalette(true, darkThemePalette, doCustomizeThemeColorPalette);
        this.activePalette = this.lightPalette;
    }
}
