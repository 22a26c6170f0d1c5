package com.zoho.desk.platform.sdk.ui.classic.webview.util;

import kotlin.Pair;

/**
 * What a RichTextWebView was told before its editor page finished loading; the page is given all
 * of it once it has loaded. Null means not set.
 */
public final class EditorState {
    public Integer backgroundColor;
    public String baseUrl;
    public boolean clipboardDisabled;
    /** The content and whether it is HTML. */
    public Pair<CharSequence, Boolean> content;
    public boolean editable;
    public String hint;
    /** Whether the parent may scroll right, then left, when the content is scrolled to its edge. */
    public Pair<Boolean, Boolean> horizontalScrollListener;
    public Float lineHeight;
    public Integer textColor;
    public Integer textSize;
    public boolean zoomEnabled;
}
