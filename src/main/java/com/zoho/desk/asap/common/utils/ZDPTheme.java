/*
 * Builds a fixed light or dark palette and exposes it through getters. The private constructor
 * reads only the Builder's mode flag and picks each colour from a pair of hex literals, resolving
 * all fifteen values once with Color.parseColor into packed ARGB ints. There are no setters, so a
 * built theme never changes, and two themes built with the same flag hold equal colours.
 */
package com.zoho.desk.asap.common.utils;

import android.graphics.Color;

/** The help centre's colours; a Builder starts from the plain light or dark palette. */
public final class ZDPTheme {
    private final boolean isDarkMode;
    private final int colorPrimary;
    private final int colorPrimaryDark;
    private final int colorAccent;
    private final int windowBackground;
    private final int itemBackground;
    private final int textColorPrimary;
    private final int textColorSecondary;
    private final int colorOnPrimary;
    private final int iconTint;
    private final int divider;
    private final int listSelector;
    private final int hint;
    private final int formFieldBorder;
    private final int errorColor;

    /**
     * Each literal is a six-digit "#RRGGBB" string, which parseColor turns into a fully opaque
     * int; a malformed literal here would make parseColor throw IllegalArgumentException when
     * build() runs rather than when a colour is later read.
     */
    private ZDPTheme(Builder builder) {
        isDarkMode = builder.isDarkMode;
        colorPrimary = Color.parseColor(isDarkMode ? "#1F2A36" : "#1565C0");
        colorPrimaryDark = Color.parseColor(isDarkMode ? "#121A22" : "#0D47A1");
        colorAccent = Color.parseColor(isDarkMode ? "#64B5F6" : "#1E88E5");
        windowBackground = Color.parseColor(isDarkMode ? "#161D24" : "#F4F6F8");
        itemBackground = Color.parseColor(isDarkMode ? "#1D252E" : "#FFFFFF");
        textColorPrimary = Color.parseColor(isDarkMode ? "#F1F3F5" : "#1B1F23");
        textColorSecondary = Color.parseColor(isDarkMode ? "#A7B0BA" : "#5F6B77");
        // colorOnPrimary is the one colour that uses the same literal in both modes, so it does
        // not depend on isDarkMode.
        colorOnPrimary = Color.parseColor("#FFFFFF");
        iconTint = Color.parseColor(isDarkMode ? "#C5CCD3" : "#5F6B77");
        divider = Color.parseColor(isDarkMode ? "#33404D" : "#DDE2E7");
        listSelector = Color.parseColor(isDarkMode ? "#2E3B48" : "#E3EEFA");
        hint = Color.parseColor(isDarkMode ? "#7D8893" : "#98A2AD");
        formFieldBorder = Color.parseColor(isDarkMode ? "#4A5866" : "#C3CBD3");
        errorColor = Color.parseColor(isDarkMode ? "#EF7C7C" : "#D32F2F");
    }

    public boolean isDarkMode() { return isDarkMode; }
    public int getColorPrimary() { return colorPrimary; }
    public int getColorPrimaryDark() { return colorPrimaryDark; }
    public int getColorAccent() { return colorAccent; }
    public int getWindowBackground() { return windowBackground; }
    public int getItemBackground() { return itemBackground; }
    public int getTextColorPrimary() { return textColorPrimary; }
    public int getTextColorSecondary() { return textColorSecondary; }
    public int getColorOnPrimary() { return colorOnPrimary; }
    public int getIconTint() { return iconTint; }
    public int getDivider() { return divider; }
    public int getListSelector() { return listSelector; }
    public int getHint() { return hint; }
    public int getFormFieldBorder() { return formFieldBorder; }
    public int getErrorColor() { return errorColor; }

    /**
     * The Builder carries nothing but the mode flag, fixed in its constructor. Each build() call
     * creates a new ZDPTheme, so the same Builder can be reused for several identical themes.
     */
    public static final class Builder {
        private final boolean isDarkMode;

        public Builder(boolean isDarkMode) {
            this.isDarkMode = isDarkMode;
        }

        public ZDPTheme build() { return new ZDPTheme(this); }
    }
}
