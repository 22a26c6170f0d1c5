package com.zoho.desk.platform.sdk.ui.classic.webview.listener;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Callbacks of a RichTextWebView: the page has finished loading, the editor page reports its
 * content loaded or changed, and the page's requests may be answered or overridden.
 */
public interface ZDWebViewListener {
    default void onPageFinished() { DefaultImpls.onPageFinished(this); }

    default void onContentLoaded() { DefaultImpls.onContentLoaded(this); }

    default void onContentChanged(String content) { DefaultImpls.onContentChanged(this, content); }

    default WebResourceResponse shouldInterceptRequest(WebResourceRequest request) { return DefaultImpls.shouldInterceptRequest(this, request); }

    default boolean shouldOverrideUrlLoading(WebResourceRequest request) { return DefaultImpls.shouldOverrideUrlLoading(this, request); }

    default boolean shouldOverrideUrlLoading(String url) { return DefaultImpls.shouldOverrideUrlLoading(this, url); }

    /** The default bodies: nothing is done, no request is answered or overridden. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onPageFinished(ZDWebViewListener listener) {
        }

        public static void onContentLoaded(ZDWebViewListener listener) {
        }

        public static void onContentChanged(ZDWebViewListener listener, String content) {
        }

        public static WebResourceResponse shouldInterceptRequest(ZDWebViewListener listener, WebResourceRequest request) {
            return null;
        }

        public static boolean shouldOverrideUrlLoading(ZDWebViewListener listener, WebResourceRequest request) {
            return false;
        }

        public static boolean shouldOverrideUrlLoading(ZDWebViewListener listener, String url) {
            return false;
        }
    }
}
