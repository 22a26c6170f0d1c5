package com.zoho.desk.platform.binder.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.valvirio.android.Intrinsics;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler;

/**
 * Callbacks from an embedded web view to the data layer. The defaults below supply nothing and
 * handle nothing.
 */
public interface ZPlatformWebViewDataBridge {
    void onContentChanged(String updatedContent);
    String getScriptContent();
    String getLinkContent();
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);
    boolean shouldOverrideUrlLoading(String url);
    boolean shouldOverrideUrlLoading(WebResourceRequest request);
    void onContentLoaded();
    void onPageFinished();
    void onFocusChange(boolean focused);
    void initialize(ZPlatformOnWebViewHandler inlineHandler);

    public static final class DefaultImpls {
        /**
         * Returning false leaves the request unhandled by this bridge.
         */
        public static boolean shouldOverrideUrlLoading(ZPlatformWebViewDataBridge instance, WebResourceRequest request) {
            return false;
        }
        public static boolean shouldOverrideUrlLoading(ZPlatformWebViewDataBridge instance, String url) {
            return false;
        }
        /**
         * A null value means no extra link content is supplied.
         */
        public static String getLinkContent(ZPlatformWebViewDataBridge instance) {
            return null;
        }
        /**
         * A null value means no extra script content is supplied.
         */
        public static String getScriptContent(ZPlatformWebViewDataBridge instance) {
            return null;
        }
        /**
         * A null value means no substitute response is supplied for the request.
         */
        public static WebResourceResponse shouldInterceptRequest(ZPlatformWebViewDataBridge instance, WebResourceRequest request) {
            return null;
        }
        public static void onContentLoaded(ZPlatformWebViewDataBridge instance) {
        }
        public static void onPageFinished(ZPlatformWebViewDataBridge instance) {
        }
        public static void onFocusChange(ZPlatformWebViewDataBridge instance, boolean focused) {
        }
        /**
         * The content is checked for null even though the default ignores it.
         */
        public static void onContentChanged(ZPlatformWebViewDataBridge instance, String content) {
            Intrinsics.checkNotNullParameter(content, "content");
        }
    }
}
