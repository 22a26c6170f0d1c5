package com.valvirio.android;

/** Renamed R.attr of the conversation SDK: the theme attribute that marks a dark theme. */
public final class ThemeAttr {
    public static final int isDarkTheme = com.zoho.desk.conversation.R.attr.isDarkTheme;

    private ThemeAttr() {
    }
}
