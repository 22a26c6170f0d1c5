package com.zoho.desk.platform.sdk.ui.classic.webview.util;

import java.util.Locale;

/**
 * Fills a JsCommand with its arguments, and writes colours as CSS hex.
 */
public final class JsFormatter {
    private JsFormatter() {
    }

    public static String format(String command, Object... args) {
        return String.format(Locale.US, command, args);
    }

    /** #RRGGBB of the colour; alpha is dropped. */
    public static String convertColorToHex(int color) {
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }
}
