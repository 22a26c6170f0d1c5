/*
 * Declares the hooks a web view content source can provide: script and link content, request
 * interception, URL-loading decisions, and content, page and focus events. Only initialize, which
 * receives the handler, is abstract. Every other method defaults to a DefaultImpls static that
 * returns null or false, or does nothing.
 */
package com.zoho.desk.platform.binder.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler;

public interface ZPlatformWebViewDataBridge {
    default void onContentChanged(String updatedContent) { DefaultImpls.onContentChanged(this, updatedContent); }
    default String getScriptContent() { return DefaultImpls.getScriptContent(this); }
    default String getLinkContent() { return DefaultImpls.getLinkContent(this); }
    /**
     * The default returns null for every request, so no response object is supplied.
     */
    default WebResourceResponse shouldInterceptRequest(WebResourceRequest request) { return DefaultImpls.shouldInterceptRequest(this, request); }
    /**
     * Both overloads default to false for any URL or request, null included.
     */
    default boolean shouldOverrideUrlLoading(String url) { return DefaultImpls.shouldOverrideUrlLoading(this, url); }
    default boolean shouldOverrideUrlLoading(WebResourceRequest request) { return DefaultImpls.shouldOverrideUrlLoading(this, request); }
    default void onContentLoaded() { DefaultImpls.onContentLoaded(this); }
    default void onPageFinished() { DefaultImpls.onPageFinished(this); }
    default void onFocusChange(boolean focused) { DefaultImpls.onFocusChange(this, focused); }
    /**
     * The only abstract method, and the one place the handler is received.
     */
    void initialize(ZPlatformOnWebViewHandler inlineHandler);

    public static final class DefaultImpls {
        public static boolean shouldOverrideUrlLoading(ZPlatformWebViewDataBridge instance, WebResourceRequest request) {
            return false;
        }
        public static boolean shouldOverrideUrlLoading(ZPlatformWebViewDataBridge instance, String url) {
            return false;
        }
        public static String getLinkContent(ZPlatformWebViewDataBridge instance) {
            return null;
        }
        public static String getScriptContent(ZPlatformWebViewDataBridge instance) {
            return null;
        }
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
         * Only this hook checks its argument, so null content throws while the other hooks accept
         * null.
         */
        public static void onContentChanged(ZPlatformWebViewDataBridge instance, String content) {
            Intrinsics.checkNotNullParameter(content, "content");
        }
    }
}
