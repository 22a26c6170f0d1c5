/*
 * Holds an immutable set of seventeen values, one dark-mode flag and sixteen colour ints, copied
 * from a Builder when build is called. The Builder's constructor fills every colour from one of
 * two fixed palettes, chosen by the mode flag, and its chainable setters overwrite single colours.
 * The theme itself offers only getters. Because all values are primitives, a built ZDTheme is
 * unaffected by later setter calls on the same Builder.
 */
package com.zoho.gc.gc_base;

import android.graphics.Color;

/**
 * The chat colours. A Builder starts from the plain light or dark palette and each setter
 * replaces one colour.
 */
public final class ZDTheme {
    /**
     * Set only from the Builder's constructor argument, so it reports the chosen palette even if
     * every settable colour has been replaced.
     */
    private final boolean isDarkMode;
    private final int colorPrimary;
    private final int colorPrimaryDark;
    private final int colorAccent;
    private final int windowBackground;
    private final int leftBubbleColor;
    private final int textColorPrimary;
    private final int textColorSecondary;
    private final int colorOnPrimary;
    private final int iconTint;
    private final int divider;
    private final int listSelector;
    private final int hint;
    private final int formFieldBorder;
    private final int errorColor;
    private final int containerColor;
    private final int tertiaryBackground;

    /**
     * Private: a ZDTheme is made only through Builder.build, which passes itself here.
     */
    private ZDTheme(Builder builder) {
        isDarkMode = builder.isDarkMode;
        colorPrimary = builder.colorPrimary;
        colorPrimaryDark = builder.colorPrimaryDark;
        colorAccent = builder.colorAccent;
        windowBackground = builder.windowBackground;
        leftBubbleColor = builder.leftBubbleColor;
        textColorPrimary = builder.textColorPrimary;
        textColorSecondary = builder.textColorSecondary;
        colorOnPrimary = builder.colorOnPrimary;
        iconTint = builder.iconTint;
        divider = builder.divider;
        listSelector = builder.listSelector;
        hint = builder.hint;
        formFieldBorder = builder.formFieldBorder;
        errorColor = builder.errorColor;
        containerColor = builder.containerColor;
        tertiaryBackground = builder.tertiaryBackground;
    }

    public boolean isDarkMode() { return isDarkMode; }
    public int getColorPrimary() { return colorPrimary; }
    public int getColorPrimaryDark() { return colorPrimaryDark; }
    public int getColorAccent() { return colorAccent; }
    public int getWindowBackground() { return windowBackground; }
    public int getLeftBubbleColor() { return leftBubbleColor; }
    public int getTextColorPrimary() { return textColorPrimary; }
    public int getTextColorSecondary() { return textColorSecondary; }
    public int getColorOnPrimary() { return colorOnPrimary; }
    public int getIconTint() { return iconTint; }
    public int getDivider() { return divider; }
    public int getListSelector() { return listSelector; }
    public int getHint() { return hint; }
    public int getFormFieldBorder() { return formFieldBorder; }
    public int getErrorColor() { return errorColor; }
    public int getContainerColor() { return containerColor; }
    public int getTertiaryBackground() { return tertiaryBackground; }

    public static final class Builder {
        /**
         * Final, so a Builder cannot switch palettes; a second palette needs a second Builder.
         */
        private final boolean isDarkMode;
        private int colorPrimary;
        private int colorPrimaryDark;
        private int colorAccent;
        private int windowBackground;
        private int leftBubbleColor;
        private int textColorPrimary;
        private int textColorSecondary;
        private int colorOnPrimary;
        private int iconTint;
        private int divider;
        private int listSelector;
        private int hint;
        private int formFieldBorder;
        private int errorColor;
        /**
         * containerColor and tertiaryBackground have no setter, so they always keep the palette
         * value assigned in the constructor.
         */
        private int containerColor;
        private int tertiaryBackground;

        public Builder(boolean isDarkMode) {
            this.isDarkMode = isDarkMode;
            // Color.parseColor turns a #RRGGBB string into an ARGB int with full alpha, so
            // "#1565C0" becomes 0xFF1565C0, and every default is opaque.
            colorPrimary = Color.parseColor(isDarkMode ? "#1F2A36" : "#1565C0");
            colorPrimaryDark = Color.parseColor(isDarkMode ? "#121A22" : "#0D47A1");
            colorAccent = Color.parseColor(isDarkMode ? "#64B5F6" : "#1E88E5");
            windowBackground = Color.parseColor(isDarkMode ? "#161D24" : "#FFFFFF");
            leftBubbleColor = Color.parseColor(isDarkMode ? "#26313D" : "#EEF1F5");
            textColorPrimary = Color.parseColor(isDarkMode ? "#F1F3F5" : "#1B1F23");
            textColorSecondary = Color.parseColor(isDarkMode ? "#A7B0BA" : "#5F6B77");
            // This is the only colour with the same value in both palettes; it ignores isDarkMode.
            colorOnPrimary = Color.parseColor("#FFFFFF");
            iconTint = Color.parseColor(isDarkMode ? "#C5CCD3" : "#5F6B77");
            divider = Color.parseColor(isDarkMode ? "#33404D" : "#DDE2E7");
            listSelector = Color.parseColor(isDarkMode ? "#2E3B48" : "#E3EEFA");
            hint = Color.parseColor(isDarkMode ? "#7D8893" : "#98A2AD");
            formFieldBorder = Color.parseColor(isDarkMode ? "#4A5866" : "#C3CBD3");
            errorColor = Color.parseColor(isDarkMode ? "#EF7C7C" : "#D32F2F");
            containerColor = Color.parseColor(isDarkMode ? "#1D252E" : "#F7F8FA");
            tertiaryBackground = Color.parseColor(isDarkMode ? "#2A3440" : "#E9ECF0");
        }

        /**
         * Setters store the int as given, with no parsing or check. It is read as ARGB, so
         * 0x1565C0 with no alpha byte is fully transparent, while 0xFF1565C0 equals the light
         * default.
         */
        public Builder setColorPrimary(int color) { colorPrimary = color; return this; }
        public Builder setColorPrimaryDark(int color) { colorPrimaryDark = color; return this; }
        public Builder setColorAccent(int color) { colorAccent = color; return this; }
        public Builder setWindowBackground(int color) { windowBackground = color; return this; }
        public Builder setLeftBubbleColor(int color) { leftBubbleColor = color; return this; }
        public Builder setTextColorPrimary(int color) { textColorPrimary = color; return this; }
        public Builder setTextColorSecondary(int color) { textColorSecondary = color; return this; }
        public Builder setColorOnPrimary(int color) { colorOnPrimary = color; return this; }
        public Builder setIconTint(int color) { iconTint = color; return this; }
        /**
         * These three setter names differ from their fields: setDividerColor sets divider,
         * setListSelectorColor sets listSelector and setHintColor sets hint.
         */
        public Builder setDividerColor(int color) { divider = color; return this; }
        public Builder setListSelectorColor(int color) { listSelector = color; return this; }
        public Builder setHintColor(int color) { hint = color; return this; }
        public Builder setFormFieldBorder(int color) { formFieldBorder = color; return this; }
        public Builder setErrorColor(int color) { errorColor = color; return this; }

        /**
         * Each call makes a new theme from the current values, so one Builder can produce several
         * themes in turn.
         */
        public ZDTheme build() { return new ZDTheme(this); }
    }
}
