/*
 * Resolves named theme colours to ARGB ints taken from the current theme returned by ZohoGCUtil,
 * and can rescale a colour's alpha.
 */
package com.zoho.gc.gc_base;

import android.graphics.Color;

import kotlin.math.MathKt;

public final class ZDThemeUtil {
    public static final ZDThemeUtil INSTANCE = new ZDThemeUtil();

    public enum ZDColorEnum {
        COLOR_ACCENT,
        TEXT_COLOR_PRIMARY,
        COLOR_ON_PRIMARY,
        LEFT_BUBBLE_COLOR,
        COLOR_PRIMARY,
        COLOR_PRIMARY_DARK,
        WINDOW_BACKGROUND,
        TEXT_COLOR_SECONDARY,
        ICON_TINT,
        DIVIDER,
        LIST_SELECTOR,
        HINT,
        ERROR_COLOR,
        FORM_FIELD_BORDER,
        CONTAINER_COLOR,
        TERTIARY_BACKGROUND
    }

    public static int getColor(ZDColorEnum name) {
        // The theme is fetched before the null check, so it is looked up even for a null name.
        ZDTheme theme = ZohoGCUtil.getCurrentThemeBuilder();
        if (name == null) {
            // A null name yields fully transparent black instead of throwing.
            return Color.parseColor("#00000000");
        }
        // Each constant maps to the theme getter of the same meaning.
        return switch (name) {
            case COLOR_ACCENT -> theme.getColorAccent();
            case TEXT_COLOR_PRIMARY -> theme.getTextColorPrimary();
            case COLOR_ON_PRIMARY -> theme.getColorOnPrimary();
            case LEFT_BUBBLE_COLOR -> theme.getLeftBubbleColor();
            case COLOR_PRIMARY -> theme.getColorPrimary();
            case COLOR_PRIMARY_DARK -> theme.getColorPrimaryDark();
            case WINDOW_BACKGROUND -> theme.getWindowBackground();
            case TEXT_COLOR_SECONDARY -> theme.getTextColorSecondary();
            case ICON_TINT -> theme.getIconTint();
            case DIVIDER -> theme.getDivider();
            case LIST_SELECTOR -> theme.getListSelector();
            case HINT -> theme.getHint();
            case ERROR_COLOR -> theme.getErrorColor();
            case FORM_FIELD_BORDER -> theme.getFormFieldBorder();
            case CONTAINER_COLOR -> theme.getContainerColor();
            case TERTIARY_BACKGROUND -> theme.getTertiaryBackground();
            // Returns the transparent fallback for any constant without its own case.
            default -> Color.parseColor("#00000000");
        };
    }

    /**
     * The alpha factor multiplies the colour's existing alpha instead of replacing it. For
     * example, an opaque colour (255) with 0.5 gives 127.5, which rounds to 128, while a base
     * alpha of 128 with 0.5 gives 64.
     */
    public static int getColorWithAlpha(ZDColorEnum name, float alpha) {
        int baseColor = getColor(name);
        float originAlpha = (float) Color.alpha(baseColor);
        // A factor between 0 and 1 keeps newAlpha within 0 to 255, the range argb packs into its
        // top byte.
        int newAlpha = MathKt.roundToInt(originAlpha * alpha);
        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        // The RGB channels are copied unchanged, so only the transparency differs from getColor's
        // result.
        return Color.argb(newAlpha, red, green, blue);
    }
}
