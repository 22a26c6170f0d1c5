/*
 * Each constant is a template whose %s markers JsFormatter.format fills in order; constants with
 * no marker, such as GET_CONTENT, run as they stand.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview.util;

/**
 * The scripts a RichTextWebView runs in its editor page (assets js/ZDWebView.js and
 * js/ZDWebEditor.js). Arguments are filled in by JsFormatter.format; strings come quoted.
 */
public final class JsCommand {
    /**
     * Only constants; never instantiated.
     */
    private JsCommand() {
    }

    public static final String APPEND_BASE_NODE = "ZDWebView.appendBaseNode(%s);";
    public static final String GET_CONTENT = "ZDWebEditor.getContent();";
    public static final String GET_PLAIN_TEXT = "ZDWebEditor.getPlainText();";
    public static final String SET_BACKGROUND_COLOR = "ZDWebView.setBackgroundColor(%s);";
    public static final String SET_COLOR = "ZDWebView.setColor(%s);";
    /**
     * Needs two arguments; String.format throws MissingFormatArgumentException if only one is
     * given.
     */
    public static final String SET_CONTENT = "ZDWebEditor.setContent(%s, %s);";
    public static final String SET_DIRECTION = "ZDWebView.setDirection(%s);";
    public static final String SET_EDITABLE = "ZDWebEditor.setEditable(%s);";
    public static final String SET_FOCUS_TO_CONTENT = "ZDWebEditor.focus();";
    public static final String SET_FONT_SIZE = "ZDWebView.setFontSize(%s);";
    public static final String SET_HINT = "ZDWebEditor.setHint(%s);";
    /**
     * Also takes two arguments, in the same way as SET_CONTENT.
     */
    public static final String SET_HORIZONTAL_SCROLL_LISTENER = "ZDWebView.setHorizontalScrollListener(%s, %s);";
    public static final String SET_LINE_HEIGHT = "ZDWebView.setLineHeight(%s);";
}
